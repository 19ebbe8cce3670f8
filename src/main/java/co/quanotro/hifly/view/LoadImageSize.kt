/*
 * Decodes the image at imagePath over HTTP with the caller's options, then reports its size to
 * onSizeLoaded on the main thread.
 */
package co.quanotro.hifly.view

import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL

private suspend fun LoadImageSize(imagePath: String, options: BitmapFactory.Options, onSizeLoaded: (Int, Int) -> Unit) {
  try {
    var connection = URL(imagePath).openConnection() as HttpURLConnection
    connection.doInput = true
    connection.connect()
    var inputStream = connection.inputStream
    BitmapFactory.decodeStream(inputStream, null, options)
    inputStream.close()
    withContext(Dispatchers.Main) {
      ReportImageSize(options, onSizeLoaded)
    }
  } catch (e: Exception) {
    // On any exception the trace is printed and onSizeLoaded never runs.
    e.printStackTrace()
  }
}
