/*
 * Value holder for one guide entry: an int image, a positive flag, a title and a description.
 * equals, hashCode and toString compare or print every field.
 */
package co.quanotro.hifly.ui.livev2;


public final class ShootGuideItem {
    public final String description;
    public final int image;
    public final boolean positive;
    public final String title;

    public ShootGuideItem(int i, boolean z, String str, String str2) {
        this.image = i;
        this.positive = z;
        this.title = str;
        this.description = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ShootGuideItem) {
            ShootGuideItem shootGuideItem = (ShootGuideItem) obj;
            // title and description are compared with equals, so a null title or description on
            // this instance throws NullPointerException. A null on the other instance only makes
            // the result false.
            if (this.image == shootGuideItem.image && this.positive == shootGuideItem.positive && this.title.equals(shootGuideItem.title) && this.description.equals(shootGuideItem.description)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The fields are combined in order with multiplier 31. For example, image 2, positive
        // false (hash 1237), a title hash of 5 and a description hash of 7 give
        // ((2*31+1237)*31+5)*31+7 = 1248501. A null title or description throws
        // NullPointerException.
        return this.description.hashCode() + (((Integer.hashCode(this.image) * 31 + Boolean.hashCode(this.positive)) * 31 + this.title.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ShootGuideItem(image=");
        sb.append(this.image);
        sb.append(", positive=");
        sb.append(this.positive);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", description=");
        sb.append(this.description);
        return sb.append(")").toString();
    }
}
