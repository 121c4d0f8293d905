package fisk.chipcloud;

/**
 * Told when a chip is checked or unchecked; userClick is false when the code did it.
 */
public interface ChipListener {
    /**
     * index is the chip's position in the layout; checked is its state after the change.
     */
    void chipCheckedChange(int index, boolean checked, boolean userClick);
}
