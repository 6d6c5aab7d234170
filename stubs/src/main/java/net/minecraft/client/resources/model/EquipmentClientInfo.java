// Plain stand-in for net.minecraft.client.resources.model.EquipmentClientInfo; not the real API.
package net.minecraft.client.resources.model;

/**
 * Only two of the real layer types.
 */
public final class EquipmentClientInfo { public enum LayerType { HUMANOID, HUMANOID_LEGGINGS } }
