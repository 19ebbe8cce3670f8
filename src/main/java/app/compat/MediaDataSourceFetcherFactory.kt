/*
 * Pairs the MediaDataSource class with a MediaFetcherFactory built with argument 0, which is
 * handed back as a FetcherResult.
 */
package app.compat

import android.media.MediaDataSource
import coil3.util.d_2
import fetch.FetcherResult
import media.MediaFetcherFactory
import kotlin.reflect.KClass

class MediaDataSourceFetcherFactory : d_2 {
    override fun type(): KClass<out Any> = MediaDataSource::class

    override fun a(): FetcherResult = MediaFetcherFactory(0)
}
