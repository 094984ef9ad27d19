/**
 * Declares no constants or methods, so implementing it adds nothing to a class.
 */
interface SharedValues
{
}
