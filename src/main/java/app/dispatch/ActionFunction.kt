/*
 * Runs one of many small jobs chosen by caseId, each reading the payload handed to the
 * constructor, so one class can stand in for many zero-argument callbacks. Each branch first casts
 * the payload to the type it needs, so a mismatched pair throws ClassCastException before any work
 * is done. The object keeps no state beyond its two fields, and the branches never share data with
 * each other. Any caseId outside 0 to 28, negative ones included, runs the last branch. The
 * largest branches scan class loader resources and decode an SVG document into a painter or a
 * bitmap.
 */
package app.dispatch

import app.compose.util.Utils2
import app.compose.util.UtilsCallback
import app.input.ProviderConfig
import app.network.NetworkObserver
import app.saveable.SaveableHolder
import app.saveable.SaveableValue
import app.ui.lambdas.LKDialog
import app.ui.lambdas.LambdaHolder
import bundles.Bundles
import channels.ScrollHolder
import channels.Unset
import client.ClientHolder
import co.quanotro.hifly.navigation.NavigationCallback
import coil3.decode.DecodeResult
import css.RenderOptionsParser
import fs.Path
import geometry.Offset
import holder.SvgHolder
import http.OnlineSource
import imagerequest.RequestExtras
import imagesize.ImageSize
import imagesize.ScaleMode
import menu.ContextMenuFlags
import menu.MenuSession
import positions.OffsetHolder
import svg.LengthValue
import svg.RenderOptionsSource
import svg.RenderOptionsType
import svg.ScreenType
import svg.ViewBox
import svgdecode.ImageRequest
import svgdecode.SvgDecoder
import svgdecode.SvgExtras
import svgdecode.SvgPainter
import svgdecode.ViewBounds
import svgdoc.SvgDocument
import util.pool.Holder2
import util.pool.Pool
import java.io.File
import java.net.URI
import java.util.Collections
import java.util.concurrent.CancellationException
import android.app.RemoteAction
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import kotlin.math.roundToInt

/**
 * Create one instance per callback site; caseId and payload are fixed for its lifetime, so
 * repeated invoke calls repeat the same job on the same payload.
 */
class ActionFunction(val caseId: Int, val payload: Any?) : () -> Any? {

    override fun invoke(): Any? = when (caseId) {


        0 -> {
            val param: ViewModelCoroutine =
                (payload as ViewModelCoroutine)

            val classLoader = param.classLoader
            val packageName = param.systemFileSystem
            // An empty resource name lists the class path roots. Only roots with the file protocol
            // become entries, each paired with the holder's file system; roots from any other
            // protocol are dropped.
            val resources = classLoader.getResources("")
            Collections.list(resources)
                .mapNotNull { url ->
                    if (url.protocol == "file") {
                        val file = File(url.toURI())
                        Pair(packageName, Path.fromFile(file))
                    } else null
                } +
                    Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))
                        .mapNotNull { url ->
                            url.toString().let { surl ->
                                // Jar URLs look like "jar:file:<path>!<entry>"; only the file part is opened.
                                if (surl.startsWith("jar:file:")) {
                                    // Trace: "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" gives
                                    // substring(4, bangIndex) = "file:/a/b.jar", a URI that File
                                    // accepts. A jar URL with no "!" is skipped rather than
                                    // opened.
                                    val bangIndex = surl.indexOf("!")
                                    if (bangIndex != -1) {
                                        // Each jar is opened with MappingFunction(0) as its entry
                                        // filter, which keeps entries whose path
                                        // MediaHelper.acceptsPath accepts, and is paired with
                                        // ViewModelCoroutine.ROOT. Directory roots are listed
                                        // first, then jars.
                                        Pair(
                                            ZipArchives.open(
                                                Path.fromFile(
                                                    File(
                                                        URI.create(
                                                            surl.substring(
                                                                4,
                                                                bangIndex
                                                            )
                                                        )
                                                    )
                                                ), packageName, MappingFunction(0)
                                            ),
                                            ViewModelCoroutine.ROOT
                                        )
                                    } else null
                                } else null
                            }
                        }
        }

        1 -> {
            val param: LambdaHolder =
                (payload as LambdaHolder)

            val context = param.context
            val name = param.name
            // The ProviderConfig is built with its reference cleared before LKDialog receives it.
            val factory =
                ProviderConfig(3, false)
                    .also { it.reference = null }
            val userVersion = param.callback

            LKDialog(
                context, name, factory,
                userVersion,
            )
                .also {
                    // The write-ahead logging flag is copied from the holder once, right after
                    // construction.
                    it.setWriteAheadLoggingEnabled(param.writeAheadLoggingEnabled)
                }
        }

        2 -> {
            val param: ClientHolder =
                (payload as ClientHolder)

            // Retries on connection failure are switched off on the builder before OnlineSource
            // receives it.
            OnlineSource(param.client.newBuilder().also {
                it.retryOnConnectionFailure = false
            })
        }

        3 -> {
            val param: ImageRequest =
                (payload as ImageRequest)

            val source = param.source
            val isPlaceholderCached = param.renderToBitmap
            val options = param.options
            val decoder = param.parser
            // use closes the source once parsing ends, including when parsing throws. The cast
            // rejects any decoder that is not an SvgDecoder.
            val svgHolder = source.source().use { bufferedSource ->
                decoder as SvgDecoder
                SvgHolder(6, SvgDocument.fromInputStream(bufferedSource.inputStream()))
            }
            val svg = svgHolder.content as SvgDocument
            val documentViewBox = svg.findViewBox()
            // viewBounds stays null when the document has no view box, and the sizing code below
            // depends on that null.
            val viewBounds = if (documentViewBox != null) {
                ViewBounds(
                    documentViewBox.left,
                    documentViewBox.top,
                    documentViewBox.right,
                    documentViewBox.bottom
                )
            } else null
            var widthPx: Float
            var heightPx: Float
            // The view box size counts only when the request asks for it and a view box exists;
            // otherwise the document box is used, and a missing root element throws.
            if (param.useViewBoundsAsIntrinsicSize && viewBounds != null) {
                widthPx = viewBounds.right - viewBounds.left
                heightPx = viewBounds.bottom - viewBounds.top
            } else {
                if (svg.rootElement == null) {
                    throw IllegalArgumentException("SVG document is empty")
                }
                widthPx = svg.documentBox().width
                if (svg.rootElement == null) {
                    throw IllegalArgumentException("SVG document is empty")
                }
                heightPx = svg.documentBox().height
            }
            val scale = options.scale
            // Only ORIGINAL requests are scaled by the density, and only in positive dimensions,
            // so an unknown size of zero stays zero.
            if (options.size == ImageSize.ORIGINAL) {
                val density = (param.density(options.context) as Number).toFloat()
                if (widthPx > 0f) {
                    widthPx *= density
                }
                if (heightPx > 0f) {
                    heightPx *= density
                }
            }
            // The destination size comes back packed as width (high 32 bits) and height (low 32 bits).
            val dstSize = coil3.decode.k_2.a(
                if (widthPx > 0f) widthPx.roundToInt() else 512,
                if (heightPx > 0f) heightPx.roundToInt() else 512,
                options.size, scale,
                coil3.t_2.e(options, RequestExtras.MAX_SIZE) as ImageSize
            )
            // Unpacking example: a packed value of (400 shl 32) or 300 gives width 400 and height
            // 300.
            var intrinsicWidth = (dstSize shr 32).toInt()
            var intrinsicHeight = (dstSize and 0xffffffffL).toInt()
            // Trace: a 100x50 SVG with a 400x400 destination gives ratios 4 and 8. FIT uses 4 and
            // yields 400x200; FILL uses 8 and yields 800x400. toInt truncates any fraction. When
            // either dimension is unknown, the destination size is used as it is.
            if (widthPx > 0f && heightPx > 0f) {
                val widthRatio = intrinsicWidth / widthPx
                val heightRatio = intrinsicHeight / heightPx
                val scaleFactor = when (scale) {
                    ScaleMode.FILL -> maxOf(widthRatio, heightRatio)
                    ScaleMode.FIT -> minOf(widthRatio, heightRatio)
                }

                // Update the intrinsic width and height.
                intrinsicWidth = (scaleFactor * widthPx).toInt()
                intrinsicHeight = (scaleFactor * heightPx).toInt()

                // Without view bounds, use the SVG's own size as its view box.
                if (viewBounds == null) {
                    // Without a view box, one spanning (0, 0) to the measured width and height is
                    // added, so the content scales to the new intrinsic size rather than being
                    // cropped.
                    val viewBoxWidth = widthPx - 0f
                    val viewBoxHeight = heightPx - 0f
                    val root = svg.rootElement
                        ?: throw IllegalArgumentException("SVG document is empty")
                    root.viewBox = ViewBox(0f, 0f, viewBoxWidth, viewBoxHeight)
                }
            }
            // Ensure that the output svg always fills its container.
            val widthRoot = svg.rootElement
                ?: throw IllegalArgumentException("SVG document is empty")
            // A width and height of 100% make the drawing follow whatever size the painter gives
            // it.
            widthRoot.width = LengthValue.parse("100%")
            val heightRoot = svg.rootElement
                ?: throw IllegalArgumentException("SVG document is empty")
            heightRoot.height = LengthValue.parse("100%")
            // Extra CSS from the request is parsed into render options.
            (coil3.t_2.e(options, SvgExtras.CSS) as String?)?.let { css ->
                val renderOptions = SvgHolder(5)
                // CSS comes only from the SvgExtras.CSS request extra; without it svgHolder.extra
                // is not set here and the painter gets whatever it already holds.
                val parser = RenderOptionsParser(
                    ScreenType.screen, RenderOptionsType.RenderOptions
                )
                val cssSource = RenderOptionsSource(css)
                cssSource.skipWhitespace()
                renderOptions.content = parser.parse(cssSource)

                svgHolder.extra = renderOptions
            }
            val painter = SvgPainter(
                svg,
                svgHolder.extra as SvgHolder?,
                intrinsicWidth,
                intrinsicHeight
            )
            // createBitmap rejects a width or height of zero, so both intrinsic sizes must be at
            // least 1 on this path. Otherwise the painter is returned to be drawn later.
            val p2 = if (isPlaceholderCached) {
                // Create a Bitmap to draw the SVG into.
                val bitmap = Bitmap.createBitmap(
                    /* width = */ intrinsicWidth,
                    /* height = */ intrinsicHeight,
                    /* config = */ Bitmap.Config.ARGB_8888
                )
                painter.draw(Canvas(bitmap))
                coil3.a_2(bitmap)
            } else {
                painter
            }
            // The second DecodeResult argument reuses the bitmap flag, so it is true exactly when
            // a bitmap was drawn.
            DecodeResult(p2, isPlaceholderCached)
        }

        4 -> {
            val param: SaveableHolder =
                (payload as SaveableHolder)

            // Saving needs an initialized value; a null value throws IllegalArgumentException with
            // the message shown.
            param.registry.save(
                param,
                param.value
                    ?: throw IllegalArgumentException("Value should be initialized")
            )
        }

        5 -> {
            val param: SaveableValue =
                (payload as SaveableValue)

            // The writer fills a fresh bundle. An empty result becomes null, so callers never
            // receive an empty bundle.
            val bundle = Bundles.of()
            param.writer.write(bundle)
            if (bundle.isEmpty) null else bundle
        }

        6 -> {
            val param: Utils2 =
                (payload as Utils2)

            // Wraps the payload in UtilsCallback case 0.
            UtilsCallback(0, param)
        }

        7 -> {
            val param: NetworkObserver =
                (payload as NetworkObserver)

            // "connectivity" is the connectivity service name. A null service fails the non-null
            // cast.
            param.context.getSystemService("connectivity")
                    as ConnectivityManager
        }

        8 -> {
            val param: Any? = payload

            // Identity: returns the payload unchanged, null included.
            param
        }

        9 -> {
            val param: NavigationCallback =
                (payload as NavigationCallback)

            // Branches 9 and 10 do the same thing: run the callback and discard its result.
            param.invoke()
            Unit
        }

        10 -> {
            val param: NavigationCallback =
                (payload as NavigationCallback)

            param.invoke()
            Unit
        }

        11 -> {
            val param: androidx.compose.animation.core.p0_2 =
                (payload as androidx.compose.animation.core.p0_2)

            // A null source stores 0L rather than keeping the previous value.
            param.f = param.e?.let {
                (it.l.value as Number).toLong()
            } ?: 0L
            Unit
        }

        12 -> {
            val param: androidx.compose.foundation.X0_2 =
                (payload as androidx.compose.foundation.X0_2)

            val spec = androidx.compose.ui.node.x_2.h(param, androidx.compose.foundation.H0_2.a)
                    as androidx.compose.foundation.w_2?
            param.A = spec
            // The second field is rebuilt from the first in the same step, so both are null
            // together or both reflect the same spec.
            param.B = spec?.let {
                androidx.compose.foundation.v_2(
                    it.a,
                    it.b,
                    it.c,
                    it.d,
                )
            }
            Unit
        }

        13 -> {
            val param: ScrollHolder =
                (payload as ScrollHolder)

            // Unset means nothing was waiting, and it is reported as null; anything else is cast
            // to the expected type.
            param.tryReceive().let {
                (if (it is Unset) null else it) as androidx.compose.foundation.gestures.o0_2?
            }
        }

        14 -> {
            val param: androidx.compose.foundation.gestures.c1_2 =
                (payload as androidx.compose.foundation.gestures.c1_2)

            param.n
        }

        15 -> {
            val param: androidx.compose.foundation.lazy.layout.Q_2 =
                (payload as androidx.compose.foundation.lazy.layout.Q_2)

            param.j?.let {
                androidx.compose.ui.node.x_2.k(
                    it
                )
            }
            Unit
        }

        16 -> {
            val param: Any =
                (payload as Offset)

            // Branches 16 and 17 only check the payload type and return it unchanged.
            param
        }

        17 -> {
            val param: Any =
                (payload as OffsetHolder)

            param
        }

        18 -> {
            val param: androidx.compose.foundation.gestures.B0 =
                (payload as androidx.compose.foundation.gestures.B0)

            androidx.compose.foundation.text.X0_2(param, 0.0f)
        }

        19 -> {
            val param: androidx.compose.foundation.text.o0_2 =
                (payload as androidx.compose.foundation.text.o0_2)

            param.d()
        }

        20 -> {
            val param: Pool =
                (payload as Pool)

            // Wraps the pool's current packed value in a new Holder2; later pool changes do not
            // update it.
            Holder2(
                param.packedValue()
            )
        }

        21 -> {
            val param: androidx.compose.foundation.text.contextmenu.provider.f_2 =
                (payload as androidx.compose.foundation.text.contextmenu.provider.f_2)

            param.Z()
        }

        22 -> {
            (payload as MenuSession).close()
            Unit
        }

        23 -> {
            val param: RemoteAction =
                (payload as RemoteAction)

            // Only the action's intent is passed on; the rest of the RemoteAction is ignored.
            androidx.compose.foundation.text.contextmenu.internal.u_2.a(
                param.actionIntent
            )
            Unit
        }

        24 -> {
            val param: androidx.compose.foundation.text.contextmenu.modifier.i_2 =
                (payload as androidx.compose.foundation.text.contextmenu.modifier.i_2)

            // The default flags are returned whenever the payload's flag is false.
            if (param.n) {
                androidx.compose.foundation.text.contextmenu.modifier.g_2.b(param)
            } else {
                ContextMenuFlags.DEFAULT
            }
        }

        25 -> {
            val param: androidx.compose.foundation.text.input.internal.u_2 =
                (payload as androidx.compose.foundation.text.input.internal.u_2)

            param.a.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager
        }

        26 -> {
            val param: androidx.compose.foundation.text.input.internal.D_2 =
                (payload as androidx.compose.foundation.text.input.internal.D_2)

            // The second argument false builds a connection that is not a full editor.
            BaseInputConnection(
                param.a,
                false,
            )
        }

        27 -> {
            val param: androidx.compose.material.ripple.a_2 =
                (payload as androidx.compose.material.ripple.a_2)

            val state = param.j
            // Each call flips the boolean state, so two calls restore it.
            state.value = !state.value
            Unit
        }

        28 -> {
            val param: androidx.compose.material.ripple.b_2 =
                (payload as androidx.compose.material.ripple.b_2)

            androidx.compose.ui.node.x_2.k(param)
            Unit
        }

        else -> {
            val param: androidx.compose.runtime.X0_2 =
                (payload as androidx.compose.runtime.X0_2)

            // The continuation is taken and the shutdown state is checked under the same lock. At
            // ShuttingDown or any lower state the awaiter is cancelled, with the stored cause
            // attached.
            val nextFrameContinuation = synchronized(param.b) {
                val continuation = param.w()
                if ((param.t.value as androidx.compose.runtime.R0_2) <= androidx.compose.runtime.R0_2.ShuttingDown) {
                    val cause = param.d
                    throw CancellationException("Recomposer shutdown; frame clock awaiter will never resume")
                        .apply { initCause(cause) }
                }
                continuation
            }
            // Resuming happens after the lock is released, so the resumed code never runs while
            // the lock is held; a null continuation means no resume.
            nextFrameContinuation?.resumeWith(
                Result.success(Unit)
            )
            Unit
        }
    }
}
