// Stand-in for Aliyun EMAS APM (com.aliyun.ams:alicloud-apm): a component of the SDK's small
// dependency container - the interfaces it provides and the instance that provides them.
package com.aliyun.emas.apm.components;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class Component<T> {
    private final Set<Class<? super T>> providedInterfaces;
    private final T instance;

    private Component(Set<Class<? super T>> providedInterfaces, T instance) {
        this.providedInterfaces = Collections.unmodifiableSet(providedInterfaces);
        this.instance = instance;
    }

    @SafeVarargs
    public static <T> Component<T> of(T instance, Class<T> anInterface, Class<? super T>... additionalInterfaces) {
        Set<Class<? super T>> set = new LinkedHashSet<>();
        set.add(anInterface);
        set.addAll(Arrays.asList(additionalInterfaces));
        return new Component<>(set, instance);
    }

    public Set<Class<? super T>> getProvidedInterfaces() {
        return providedInterfaces;
    }

    public T getInstance() {
        return instance;
    }
}
