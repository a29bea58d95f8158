package math;

/**
 * Per-channel arithmetic for CropActivity's pencil-sketch effect.
 */
public final class ChannelMath {

    /**
     * Colour dodge of one 0..255 channel: the blurred inverted layer (top) brightens the
     * desaturated image (base), so flat areas turn white and only edges stay dark.
     */
    public static int blend(int base, int top) {
        if (top == 255) {
            return 255;
        }
        // top 255 would divide by zero, hence the early return. E.g. base 100, top 155: 25600 /
        // 100 = 256, capped at 255.
        return Math.min(255, (base << 8) / (255 - top));
    }
}
