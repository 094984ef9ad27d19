/**
 * Final mutable holder of four package-private fields, with no methods or behaviour of its own.
 */
public final class Cell {
  Object payload;
  byte kind;
  int capacity;
  int slotIndex;
}
