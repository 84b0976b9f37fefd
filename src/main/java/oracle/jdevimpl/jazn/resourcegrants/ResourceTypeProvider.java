package oracle.jdevimpl.jazn.resourcegrants;

/**
   Provider of a set of ResourceTypes
 */
public abstract class ResourceTypeProvider
{
}
