/**
 * An empty interface that declares no constants and no methods for its implementers.
 */
interface Constants
{
}
