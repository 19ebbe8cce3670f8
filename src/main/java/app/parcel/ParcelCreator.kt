/*
 * Rebuilds parcelable objects from a Parcel for a fixed set of platform and library types, with
 * the type chosen by the integer code the creator is built with. createFromParcel and newArray
 * switch on the same code, so one instance reads and allocates arrays for a single type. Codes 0
 * to 28 each map to a type, and any other value falls through to TelemetryData. Some branches read
 * values in a fixed order and depend on the writer using that same order. Others walk a
 * header-delimited layout through ParcelFieldReader, reading fields by id up to a recorded end
 * position and skipping ids they do not handle.
 */
package app.parcel

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender
import android.media.MediaDescription
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.os.ResultReceiver
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.versionedparcelable.ParcelImpl
import callback.ResultCallback
import callback.ResultCallbackProxy
import callback.ResultCallbackStub
import com.aliyun.ams.emas.push.notification.CPushMessage
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.cloudmessaging.CloudMessage
import com.google.android.gms.cloudmessaging.zzd
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.MethodInvocation
import com.google.android.gms.common.internal.TelemetryData
import com.hihonor.push.sdk.h_2
import com.huawei.hms.core.aidl.DataBuffer
import com.huawei.hms.push.RemoteMessage
import com.huawei.hms.support.api.entity.auth.PermissionInfo
import com.huawei.hms.support.api.entity.auth.Scope
import github.leavesczy.matisse.CaptureStrategy
import github.leavesczy.matisse.CoilImageEngine
import github.leavesczy.matisse.DefaultMediaFilter
import github.leavesczy.matisse.ImageEngine
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MatisseCapture
import github.leavesczy.matisse.MediaFilter
import github.leavesczy.matisse.MediaResource
import github.leavesczy.matisse.MediaStoreCaptureStrategy
import github.leavesczy.matisse.MediaType
import message.SerialHolder
import reader.ParcelFieldReader

class ParcelCreator(@JvmField val code: Int) : Parcelable.Creator<Parcelable?> {

    /**
     * Each branch builds one object from the current parcel position. The result is nullable only
     * because branch 8 yields null when the platform MediaDescription read returns null.
     */
    override fun createFromParcel(source: Parcel): Parcelable? {
        return when (code) {
            1 -> {
                // The Bundle is stored in a, then a Serializable is read. The cast to
                // SerialHolder? throws ClassCastException if the stream holds another serializable
                // type.
                RemoteMessage().apply {
                    a = source.readBundle()
                    source.readSerializable() as SerialHolder?
                }
            }
            2 -> {
                PermissionInfo(source)
            }
            3 -> {
                // The object starts from the constructor argument 0, and then a single string is
                // read into its a field.
                Scope(0).apply {
                    a = source.readString()
                }
            }
            4 -> {
                // The five strings are read in the order b, a, c, d, e, not alphabetically, so the
                // writer must emit them in that order.
                CPushMessage(0).apply {
                    b = source.readString()
                    a = source.readString()
                    c = source.readString()
                    d = source.readString()
                    e = source.readString()
                }
            }
            5 -> {
                // One string and two Bundles are read, in that order. Both Bundles use Bundle's
                // class loader to resolve any parcelables they contain.
                com.hihonor.push.sdk.b_2().apply {
                    a = source.readString()
                    b = source.readBundle(Bundle::class.java.classLoader)
                    c = source.readBundle(Bundle::class.java.classLoader)
                }
            }
            6 -> {
                h_2().apply {
                    a = source.readInt()
                    b = source.readString()
                }
            }
            0 -> {
                ParcelImpl(source)
            }
            7 -> {
                MediaBrowserCompat.MediaItem(source)
            }
            8 -> {
                // The platform MediaDescription is read first and then converted. If that read
                // returns null, ?.run is skipped and the branch returns null.
                MediaDescription.CREATOR.createFromParcel(source)?.run {
                    val mediaId = android.support.v4.media.a_2.g(this)
                    val title = android.support.v4.media.a_2.i(this)
                    val subtitle = android.support.v4.media.a_2.h(this)
                    val description = android.support.v4.media.a_2.c(this)
                    val iconBitmap = android.support.v4.media.a_2.e(this)
                    val iconUri = android.support.v4.media.a_2.f(this)
                    // Extras are passed through b_2.a only when present, so a null extras stays
                    // null.
                    var extras: Bundle? = android.support.v4.media.a_2.d(this)
                    if (extras != null) {
                        extras = android.support.v4.media.session.b_2.a(extras)
                    }
                    val mediaUri: Uri?
                    if (extras != null) {
                        mediaUri =
                            extras.getParcelable<Uri>("android.support.v4.media.description.MEDIA_URI")
                    } else {
                        mediaUri = null
                    }
                    // The extras!! below cannot fail here, because mediaUri is only non-null when
                    // extras was non-null. For example, extras holding just MEDIA_URI and
                    // NULL_BUNDLE_FLAG (size 2) become null. Extras holding MEDIA_URI and one
                    // other key "k" lose both marker keys and keep only "k".
                    if (mediaUri != null) {
                        if (extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                            extras = null
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI")
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        }
                    }
                    // When the extras carry no URI, a_2's sibling helper b_2.a is asked for one
                    // from the platform description, so mediaUri2 may still be null.
                    val mediaUri2 = if (mediaUri == null) {
                        android.support.v4.media.b_2.a(
                            this
                        )
                    } else {
                        mediaUri
                    }
                    MediaDescriptionCompat(
                        mediaId,
                        title,
                        subtitle,
                        description,
                        iconBitmap,
                        iconUri,
                        extras,
                        mediaUri2
                    ).apply {
                        // The converted object keeps a reference to the platform description in
                        // its i field.
                        i = this@run
                    }
                }
            }
            9 -> {
                MediaMetadataCompat(source)
            }
            10 -> {
                // The int is read before the float, and the constructor receives them in that
                // order.
                RatingCompat(source.readInt(), source.readFloat())
            }
            11 -> {
                val resultReceiver = ResultReceiver()
                // The binder may be null. In that case callback stays null and the receiver is
                // returned with a null a field.
                val binder = source.readStrongBinder()
                ResultCallbackStub.transactionCode
                var callback: ResultCallback? = null
                if (binder != null) {
                    // A binder from the same process returns its local ResultCallback
                    // implementation, which is used directly. Any other binder, including a local
                    // object that is not a ResultCallback, is wrapped in a ResultCallbackProxy
                    // whose remote is the binder.
                    val localInterface = binder.queryLocalInterface(ResultCallback.DESCRIPTOR)
                    if (localInterface != null && localInterface is ResultCallback) {
                        callback = localInterface
                    } else {
                        val proxy = ResultCallbackProxy()
                        callback = proxy
                        proxy.remote = binder
                    }
                }
                resultReceiver.a = callback
                resultReceiver
            }
            // Every field starts at a default, so an id missing from the parcel keeps that
            // default. For example, expirationTime stays 0 and every string stays null.
            12 -> {
                // Safe-parcel layout: the low 16 bits of each field header hold the field id.
                val end = ParcelFieldReader.readHeaderEnd(source)
                var versionCode = 0
                var id: String? = null
                var idToken: String? = null
                var email: String? = null
                var displayName: String? = null
                var photoUrl: Uri? = null
                var serverAuthCode: String? = null
                var expirationTime = 0L
                var obfuscatedIdentifier: String? = null
                var grantedScopes: ArrayList<com.google.android.gms.common.api.Scope>? = null
                var givenName: String? = null
                var familyName: String? = null
                // The loop stops at the end position from readHeaderEnd, so reading cannot run
                // past this object's region into the next value.
                while (source.dataPosition() < end) {
                    val header = source.readInt()
                    // Only the low 16 bits choose the field. For example, a header of 0x00080002
                    // masks to 2 and is read as id. The full header is still passed to the reader
                    // calls.
                    when (header and 0xFFFF) {
                        1 -> versionCode = ParcelFieldReader.readInt(source, header)
                        2 -> id = ParcelFieldReader.readString(source, header)
                        3 -> idToken = ParcelFieldReader.readString(source, header)
                        4 -> email = ParcelFieldReader.readString(source, header)
                        5 -> displayName = ParcelFieldReader.readString(source, header)
                        6 -> photoUrl = ParcelFieldReader.readParcelable(source, header, Uri.CREATOR) as Uri?
                        7 -> serverAuthCode = ParcelFieldReader.readString(source, header)
                        // Field 8 is read directly with readLong after checkSize with 8, which
                        // matches the eight bytes of a long.
                        8 -> {
                            ParcelFieldReader.checkSize(source, header, 8)
                            expirationTime = source.readLong()
                        }
                        9 -> obfuscatedIdentifier = ParcelFieldReader.readString(source, header)
                        10 -> {
                            val creator = com.google.android.gms.common.api.Scope.CREATOR
                            // The list field is read through a size and a start position. An
                            // explicit size of 0 yields null without reading, not an empty list.
                            val size = ParcelFieldReader.readSize(source, header)
                            val dataPosition = source.dataPosition()
                            if (size == 0) {
                                grantedScopes = null
                            } else {
                                grantedScopes = source.createTypedArrayList(creator)
                                // The cursor is moved to start plus size rather than left where
                                // createTypedArrayList stopped, so the next header is read from
                                // the field's declared end. For example, start 100 and size 48
                                // gives 148.
                                source.setDataPosition(dataPosition + size)
                            }
                        }
                        11 -> givenName = ParcelFieldReader.readString(source, header)
                        12 -> familyName = ParcelFieldReader.readString(source, header)
                        else -> ParcelFieldReader.skipField(source, header)
                    }
                }
                // The end check comes after the loop, so a parcel whose fields overran or fell
                // short of the recorded end is caught before the object is built.
                ParcelFieldReader.checkEnd(source, end)
                GoogleSignInAccount(
                    versionCode,
                    id,
                    idToken,
                    email,
                    displayName,
                    photoUrl,
                    serverAuthCode,
                    expirationTime,
                    obfuscatedIdentifier,
                    grantedScopes,
                    givenName,
                    familyName
                )
            }
            13 -> {
                // Same layout as the branch above: field 1 is an int version and field 2 a string,
                // and a missing field leaves 0 or null.
                val end = ParcelFieldReader.readHeaderEnd(source)
                var version = 0
                var scopeUri: String? = null
                while (source.dataPosition() < end) {
                    val header = source.readInt()
                    when (header and 0xFFFF) {
                        1 -> version = ParcelFieldReader.readInt(source, header)
                        2 -> scopeUri = ParcelFieldReader.readString(source, header)
                        else -> ParcelFieldReader.skipField(source, header)
                    }
                }
                ParcelFieldReader.checkEnd(source, end)
                com.google.android.gms.common.api.Scope(version, scopeUri)
            }
            14 -> {
                val end = ParcelFieldReader.readHeaderEnd(source)
                var statusCode = 0
                var statusMessage: String? = null
                var pendingIntent: PendingIntent? = null
                var connectionResult: ConnectionResult? = null
                while (source.dataPosition() < end) {
                    val header = source.readInt()
                    // Fields 3 and 4 are nested parcelables read through their CREATOR. An absent
                    // field leaves pendingIntent or connectionResult null.
                    when (header and 0xFFFF) {
                        1 -> statusCode = ParcelFieldReader.readInt(source, header)
                        2 -> statusMessage = ParcelFieldReader.readString(source, header)
                        3 -> pendingIntent =
                            ParcelFieldReader.readParcelable(source, header, PendingIntent.CREATOR) as PendingIntent?
                        4 -> connectionResult =
                            ParcelFieldReader.readParcelable(source, header, ConnectionResult.CREATOR) as ConnectionResult?
                        else -> ParcelFieldReader.skipField(source, header)
                    }
                }
                ParcelFieldReader.checkEnd(source, end)
                Status(statusCode, statusMessage, pendingIntent, connectionResult)
            }
            15 -> {
                // The constructor defaults are set first, and then overwritten by reads in a fixed
                // order: int into c, string into a, and two Bundles into b and d.
                DataBuffer().apply {
                    b = null
                    c = 1
                    d = null
                    c = source.readInt()
                    a = source.readString()
                    b = source.readBundle(Bundle::class.java.classLoader)
                    d = source.readBundle(Bundle::class.java.classLoader)
                }
            }
            16 -> {
                // The reads follow the constructor's argument order. The platform helper reads
                // either a PendingIntent or its null marker.
                com.huawei.hms.support.api.client.Status(source.readInt(), source.readString(), PendingIntent.readPendingIntentOrNullFromParcel(source))
            }
            17 -> {
                // The int after resultCode is a presence flag. Zero means no Intent follows and
                // data stays null. Any non-zero value means an Intent is read next.
                val resultCode = source.readInt()
                var data: Intent? = null
                if (source.readInt() != 0) {
                    data = Intent.CREATOR.createFromParcel(source)
                }
                ActivityResult(resultCode, data)
            }
            18 -> {
                // The IntentSender is required. A null read throws NullPointerException through
                // !!, while a null fill-in Intent is accepted.
                val intentSender = source.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!
                val fillInIntent = source.readParcelable<Intent>(Intent::class.java.classLoader)
                // Mask and values are read as two separate ints, mask first, matching the
                // constructor's argument order.
                val flagsMask = source.readInt()
                val flagsValues = source.readInt()
                IntentSenderRequest(intentSender, fillInIntent, flagsMask, flagsValues)
            }
            19 -> {
                val end = ParcelFieldReader.readHeaderEnd(source)
                var intent: Intent? = null
                while (source.dataPosition() < end) {
                    val header = source.readInt()
                    // Only field id 1 is decoded, as an Intent. Every other id is skipped, and if
                    // field 1 is absent the message is built with a null intent.
                    if ((header and 0xFFFF) != 1) {
                        ParcelFieldReader.skipField(source, header)
                    } else {
                        intent = ParcelFieldReader.readParcelable(source, header, Intent.CREATOR) as Intent?
                    }
                }
                ParcelFieldReader.checkEnd(source, end)
                CloudMessage(intent)
            }
            20 -> {
                // A single strong binder is read, which may be null, and passed straight to the
                // constructor.
                zzd(source.readStrongBinder())
            }
            21 -> {
                val end = ParcelFieldReader.readHeaderEnd(source)
                var version = 0
                var statusCode = 0
                var resolution: PendingIntent? = null
                var errorMessage: String? = null
                while (source.dataPosition() < end) {
                    val header = source.readInt()
                    when (header and 0xFFFF) {
                        // Version and status code are both ints, and only their field ids
                        // distinguish them. Swapping ids 1 and 2 would swap the values.
                        1 -> version = ParcelFieldReader.readInt(source, header)
                        2 -> statusCode = ParcelFieldReader.readInt(source, header)
                        3 -> resolution =
                            ParcelFieldReader.readParcelable(source, header, PendingIntent.CREATOR) as PendingIntent?
                        4 -> errorMessage = ParcelFieldReader.readString(source, header)
                        else -> ParcelFieldReader.skipField(source, header)
                    }
                }
                ParcelFieldReader.checkEnd(source, end)
                ConnectionResult(version, statusCode, resolution, errorMessage)
            }
            22 -> {
                val end = ParcelFieldReader.readHeaderEnd(source)
                var name: String? = null
                var version = 0
                // longVersion defaults to -1 rather than 0. A parcel without field 3 yields a
                // Feature with longVersion -1, while version defaults to 0.
                var longVersion = -1L
                while (source.dataPosition() < end) {
                    val header = source.readInt()
                    when (header and 0xFFFF) {
                        1 -> name = ParcelFieldReader.readString(source, header)
                        2 -> version = ParcelFieldReader.readInt(source, header)
                        3 -> {
                            ParcelFieldReader.checkSize(source, header, 8)
                            longVersion = source.readLong()
                        }
                        else -> ParcelFieldReader.skipField(source, header)
                    }
                }
                ParcelFieldReader.checkEnd(source, end)
                Feature(name, version, longVersion)
            }
            23 -> {
                // The int is read and discarded so the parcel position moves past it. The engine
                // itself is built with no parcel state.
                source.readInt()
                CoilImageEngine()
            }
            24 -> {
                // Three count-prefixed sequences follow in order: MIME strings, then two groups of
                // parcelables. A count of 0 gives an empty set. LinkedHashSet keeps first-seen
                // order and drops repeats, so a count of 2 with the same string twice yields one
                // entry. A negative count makes the LinkedHashSet constructor throw
                // IllegalArgumentException.
                val mimeTypeCount = source.readInt()
                val mimeTypeSet = LinkedHashSet<String?>(mimeTypeCount)
                repeat(mimeTypeCount) {
                    mimeTypeSet.add(source.readString())
                }
                // The element reads use DefaultMediaFilter's class loader to resolve the
                // parcelable classes.
                val filterCount = source.readInt()
                val filterSet = LinkedHashSet<Uri?>(filterCount)
                repeat(filterCount) {
                    filterSet.add(source.readParcelable(DefaultMediaFilter::class.java.classLoader))
                }
                val maxSizeFilterCount = source.readInt()
                val maxSizeFilterSet = LinkedHashSet<Uri?>(maxSizeFilterCount)
                repeat(maxSizeFilterCount) {
                    maxSizeFilterSet.add(source.readParcelable(DefaultMediaFilter::class.java.classLoader))
                }
                DefaultMediaFilter(mimeTypeSet, filterSet, maxSizeFilterSet)
            }
            25 -> {
                // Positional layout: the ints and the nested parcelables alternate, so the read
                // order must match the writer exactly. Booleans travel as ints, where any non-zero
                // value is true.
                val selectionMode = source.readInt()
                // Each nested parcelable is cast to an interface type. A null read stays null, and
                // a parcelable of an unrelated class throws ClassCastException.
                val imageEngine = source.readParcelable<Parcelable>(Matisse::class.java.classLoader) as ImageEngine?
                val maxSelectable = source.readInt()
                val countable = source.readInt() != 0
                val mimeTypes = source.readParcelable<Parcelable>(Matisse::class.java.classLoader) as MediaType?
                val capture = source.readInt() != 0
                val mediaFilter = source.readParcelable<Parcelable>(Matisse::class.java.classLoader) as MediaFilter?
                val captureStrategy = source.readParcelable<Parcelable>(Matisse::class.java.classLoader) as CaptureStrategy?
                Matisse(
                    selectionMode,
                    imageEngine,
                    maxSelectable,
                    countable,
                    mimeTypes,
                    capture,
                    mediaFilter,
                    captureStrategy
                )
            }
            26 -> {
                // The strategy is the only value read, and it may be null when the parcel holds a
                // null parcelable.
                MatisseCapture((source.readParcelable<Parcelable>(MatisseCapture::class.java.classLoader) as CaptureStrategy?))
            }
            27 -> {
                // The URI is read before the three strings, but it is passed as the third
                // constructor argument. The writer must therefore emit the URI first even though
                // the constructor takes it later.
                val uri = source.readParcelable<Uri>(MediaResource::class.java.classLoader)
                val first = source.readString()
                val second = source.readString()
                val third = source.readString()
                MediaResource(first, second, uri, third)
            }
            28 -> {
                // A single Bundle is read, using this class's loader to resolve any parcelables it
                // contains.
                MediaStoreCaptureStrategy(source.readBundle(MediaStoreCaptureStrategy::class.java.classLoader))
            }
            else -> {
                // Every code without its own branch decodes as TelemetryData, including negatives
                // and values above 28.
                val end = ParcelFieldReader.readHeaderEnd(source)
                var telemetryVersion = 0
                var methodInvocations: ArrayList<MethodInvocation>? = null
                while (source.dataPosition() < end) {
                    val header = source.readInt()
                    when (header and 0xFFFF) {
                        1 -> telemetryVersion = ParcelFieldReader.readInt(source, header)
                        2 -> {
                            val creator = MethodInvocation.CREATOR
                            // As with the scope list in branch 12, a size of 0 gives null.
                            // Otherwise the cursor is set to the start plus the declared size
                            // after the list is created.
                            val size = ParcelFieldReader.readSize(source, header)
                            val dataPosition = source.dataPosition()
                            if (size == 0) {
                                methodInvocations = null
                            } else {
                                methodInvocations = source.createTypedArrayList(creator)
                                source.setDataPosition(dataPosition + size)
                            }
                        }
                        else -> ParcelFieldReader.skipField(source, header)
                    }
                }
                ParcelFieldReader.checkEnd(source, end)
                TelemetryData(telemetryVersion, methodInvocations)
            }
        }
    }

    /**
     * Each cast is unchecked because the array is created with the concrete element class, not as
     * Array<Parcelable?>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Parcelable?> {
        // The branches match createFromParcel code for code, including the fallback. Because each
        // array keeps its concrete runtime element type, storing a Parcelable of another class in
        // it throws ArrayStoreException. A size of 0 returns an empty array.
        return when (code) {
            1 -> {
                arrayOfNulls<RemoteMessage>(size) as Array<Parcelable?>
            }
            2 -> {
                arrayOfNulls<PermissionInfo>(size) as Array<Parcelable?>
            }
            3 -> {
                arrayOfNulls<Scope>(size) as Array<Parcelable?>
            }
            4 -> {
                arrayOfNulls<CPushMessage>(size) as Array<Parcelable?>
            }
            5 -> {
                arrayOfNulls<com.hihonor.push.sdk.b_2>(size) as Array<Parcelable?>
            }
            6 -> {
                arrayOfNulls<h_2>(size) as Array<Parcelable?>
            }
            0 -> {
                arrayOfNulls<ParcelImpl>(size) as Array<Parcelable?>
            }
            7 -> {
                arrayOfNulls<MediaBrowserCompat.MediaItem>(size) as Array<Parcelable?>
            }
            8 -> {
                arrayOfNulls<MediaDescriptionCompat>(size) as Array<Parcelable?>
            }
            9 -> {
                arrayOfNulls<MediaMetadataCompat>(size) as Array<Parcelable?>
            }
            10 -> {
                arrayOfNulls<RatingCompat>(size) as Array<Parcelable?>
            }
            11 -> {
                arrayOfNulls<ResultReceiver>(size) as Array<Parcelable?>
            }
            12 -> {
                arrayOfNulls<GoogleSignInAccount>(size) as Array<Parcelable?>
            }
            13 -> {
                arrayOfNulls<com.google.android.gms.common.api.Scope>(size) as Array<Parcelable?>
            }
            14 -> {
                arrayOfNulls<Status>(size) as Array<Parcelable?>
            }
            15 -> {
                arrayOfNulls<DataBuffer>(size) as Array<Parcelable?>
            }
            16 -> {
                arrayOfNulls<com.huawei.hms.support.api.client.Status>(size) as Array<Parcelable?>
            }
            17 -> {
                arrayOfNulls<ActivityResult>(size) as Array<Parcelable?>
            }
            18 -> {
                arrayOfNulls<IntentSenderRequest>(size) as Array<Parcelable?>
            }
            19 -> {
                arrayOfNulls<CloudMessage>(size) as Array<Parcelable?>
            }
            20 -> {
                arrayOfNulls<zzd>(size) as Array<Parcelable?>
            }
            21 -> {
                arrayOfNulls<ConnectionResult>(size) as Array<Parcelable?>
            }
            22 -> {
                arrayOfNulls<Feature>(size) as Array<Parcelable?>
            }
            23 -> {
                arrayOfNulls<CoilImageEngine>(size) as Array<Parcelable?>
            }
            24 -> {
                arrayOfNulls<DefaultMediaFilter>(size) as Array<Parcelable?>
            }
            25 -> {
                arrayOfNulls<Matisse>(size) as Array<Parcelable?>
            }
            26 -> {
                arrayOfNulls<MatisseCapture>(size) as Array<Parcelable?>
            }
            27 -> {
                arrayOfNulls<MediaResource>(size) as Array<Parcelable?>
            }
            28 -> {
                arrayOfNulls<MediaStoreCaptureStrategy>(size) as Array<Parcelable?>
            }
            else -> {
                // The fallback allocates TelemetryData, matching the else branch of
                // createFromParcel.
                arrayOfNulls<TelemetryData>(size) as Array<Parcelable?>
            }
        }
    }
}
