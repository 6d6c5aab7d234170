// Plain stand-in for com.mojang.serialization.DynamicOps; not the real API.
package com.mojang.serialization;

import java.util.*;

public interface DynamicOps<T> {
    T empty();
    T createString(String value);
    DataResult<String> getStringValue(T input);
    T createNumeric(Number value);
    default T createInt(int value) { return createNumeric(value); }
    default T createLong(long value) { return createNumeric(value); }
    default T createDouble(double value) { return createNumeric(value); }
    DataResult<Number> getNumberValue(T input);
    T createBoolean(boolean value);
    default DataResult<Boolean> getBooleanValue(T input) { return getNumberValue(input).map(n -> n.intValue() != 0); }
    T createList(List<T> values);
    DataResult<List<T>> getList(T input);
    T createMap(Map<String, T> values);
    DataResult<Map<String, T>> getMap(T input);
}
