/*
 * Declares eight sound events through a deferred register. register(bus) must be called on the
 * mod's event bus during setup so the public holders resolve to their SoundEvent.
 */
package camilo.treasure2you.wager;

import camilo.treasure2you.Treasure2You;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class WagerSounds {
	private static final DeferredRegister<SoundEvent> SOUNDS =
			DeferredRegister.create(Registries.SOUND_EVENT, "avarune");

	public static final DeferredHolder<SoundEvent, SoundEvent>
			AWAKEN = sound("ark_awaken"), VICTORY = sound("ark_victory"), PACT = sound("pact_seal"),
			WARNING = sound("custodian_warning"), IMPACT = sound("custodian_impact"), ENRAGE = sound("custodian_enrage"),
			SEEK = sound("relic_seek"), WARD = sound("relic_ward");

	private static DeferredHolder<SoundEvent, SoundEvent> sound(final String name) {
		// A variable-range event's audible distance follows the volume it is played at, rather
		// than a fixed range.
		return SOUNDS.register(name, () -> SoundEvent.createVariableRangeEvent(Treasure2You.id(name)));
	}

	public static void register(final IEventBus bus) {
		SOUNDS.register(bus);
	}

	private WagerSounds() {}
}
