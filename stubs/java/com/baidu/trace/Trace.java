// Stand-in for Baidu trace's Trace (com.baidu.trace): the service id and entity (device) name a trace runs under.
package com.baidu.trace;

public class Trace {
    private final long serviceId;
    private final boolean needObjectStorage;
    private String entityName;

    public Trace(long serviceId, String entityName, boolean isNeedObjectStorage) {
        this.serviceId = serviceId;
        this.entityName = entityName;
        needObjectStorage = isNeedObjectStorage;
    }

    public String getEntityName() { return entityName; }

    public void setEntityName(String entityName) { this.entityName = entityName; }
}
