/*
 * Holds an integer width and height, with equality and hashing based on both fields so that
 * instances compare by value; toString labels the pair as ImageMetadata.
 */
package co.quanotro.hifly.ui.work;

public final class ImageSize {
    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageSize)) {
            return false;
        }
        ImageSize imageSize = (ImageSize) obj;
        if (this.width != imageSize.width) {
            return false;
        }
        return this.height == imageSize.height;
    }

    @Override
    public final int hashCode() {
        // The width is weighted by 31 and the height added: width 2 and height 3 give 2*31+3 = 65,
        // while width 3 and height 2 give 95, so swapped dimensions hash differently.
        return Integer.hashCode(this.height) + Integer.hashCode(this.width) * 31;
    }

    @Override
    public final String toString() {
        return "ImageMetadata(width=" + this.width + ", height=" + this.height + ")";
    }
}
