// Plain stand-in for net.neoforged.fml.event.IModBusEvent; not the real API.
package net.neoforged.fml.event;

public interface IModBusEvent {}
