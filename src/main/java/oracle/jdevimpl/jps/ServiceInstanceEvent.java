/*
 * Describes a service instance being added or deleted, carrying the event kind, the instance type
 * and the instance name. The two factories fix the kind, so callers pass only type and name.
 * Fields are set in the constructor and only read afterwards.
 */
package oracle.jdevimpl.jps;

public class ServiceInstanceEvent  
{
    /**
     * Kind of change an event reports; each event holds exactly one.
     */
    enum EventType {
        SERVICE_INSTANCE_ADDED,
        SERVICE_INSTANCE_DELETED
    }
    
    static ServiceInstanceEvent instanceAdded(ServiceInstanceType instanceType, String instanceName) {
        return new ServiceInstanceEvent(EventType.SERVICE_INSTANCE_ADDED, instanceType, instanceName);
    }
    
    static ServiceInstanceEvent instanceDeleted(ServiceInstanceType instanceType, String instanceName) {
        return new ServiceInstanceEvent(EventType.SERVICE_INSTANCE_DELETED, instanceType, instanceName);
    }
    
    private EventType _eventType;
    private ServiceInstanceType _instanceType;
    private String _instanceName;

    ServiceInstanceEvent(EventType eventType, ServiceInstanceType instanceType, String instanceName) {
        _eventType = eventType;
        _instanceType = instanceType;
        _instanceName = instanceName;
    }

    EventType getEventType() {
        return _eventType;
    }

    ServiceInstanceType getInstanceType() {
        return _instanceType;
    }

    String getInstanceName() {
        return _instanceName;
    }
}
