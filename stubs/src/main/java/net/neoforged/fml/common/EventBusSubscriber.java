// Plain stand-in for net.neoforged.fml.common.EventBusSubscriber; not the real API.
package net.neoforged.fml.common;

import java.lang.annotation.*;
import net.neoforged.api.distmarker.Dist;

// Static @SubscribeEvent methods of the class go to the mod bus for mod-bus events, else to NeoForge.EVENT_BUS.
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EventBusSubscriber {
    Dist[] value() default { Dist.CLIENT, Dist.DEDICATED_SERVER };
    String modid() default "";
}
