// Stand-in for Aliyun EMAS APM (com.aliyun.ams:alicloud-apm): a source of container components.
package com.aliyun.emas.apm.components;

import java.util.List;

public interface ComponentRegistrar {
    List<Component<?>> getComponents();
}
