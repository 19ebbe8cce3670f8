// Stand-in for Aliyun EMAS APM (com.aliyun.ams:alicloud-apm): turns a registrar into the
// components the container registers.
package com.aliyun.emas.apm.components;

import java.util.List;

public interface ComponentRegistrarProcessor {
    ComponentRegistrarProcessor NOOP = ComponentRegistrar::getComponents;

    List<Component<?>> processRegistrar(ComponentRegistrar registrar);
}
