/**
 * An empty interface with no methods, so implementing it requires no code.
 */
interface GameRenderable
{
}
