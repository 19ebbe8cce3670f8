/*
 * Passes the width and height decodeStream stored in options to onSizeLoaded.
 */
package co.quanotro.hifly.view

import android.graphics.BitmapFactory

internal fun ReportImageSize(options: BitmapFactory.Options, onSizeLoaded: (Int, Int) -> Unit) {
  onSizeLoaded(options.outWidth, options.outHeight)
}
