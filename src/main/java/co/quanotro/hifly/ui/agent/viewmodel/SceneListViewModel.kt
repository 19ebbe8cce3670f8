/*
 * Keeps the editing state of a video project (its scenes, their segments, and each segment's
 * layers, background, subtitle style and avatar) in state flows, and turns it into preview layers
 * and a save payload. Most edits pass a transform to updateScene, which maps scenesState, lets
 * updateSegment copy the chosen segment (the first one when the id is unknown) and then calls
 * setScenes. setScenes refills ids, rebuilds the scene summaries and, through refreshPreview, the
 * sorted preview layers of the selected segment. The selection flows (scene, segment, layer key,
 * text annotation, character index) steer refreshPreview, deleteSelectedLayer, moveLayer, and the
 * z order and annotation tie of new layers. loadProject or loadScenes fill the state from the
 * server, and submitProjectUpdate normalises text, segment types, z orders and background music
 * before posting it back.
 */
package co.quanotro.hifly.ui.agent.viewmodel

import android.util.Log
import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.ui.agent.MaterialItemClickHandler
import co.quanotro.hifly.ui.agent.bean.DigitalHuman
import co.quanotro.hifly.ui.agent.bean.MaterialItem
import co.quanotro.hifly.ui.agent.bean.MaterialType
import co.quanotro.hifly.ui.agent.bean.ProjectAssStyle
import co.quanotro.hifly.ui.agent.bean.ProjectAudio
import co.quanotro.hifly.ui.agent.bean.ProjectAudioStyle
import co.quanotro.hifly.ui.agent.bean.ProjectAvatar
import co.quanotro.hifly.ui.agent.bean.ProjectAvatarStyle
import co.quanotro.hifly.ui.agent.bean.ProjectCharacterInfo
import co.quanotro.hifly.ui.agent.bean.ProjectBgm
import co.quanotro.hifly.ui.agent.bean.ProjectImage
import co.quanotro.hifly.ui.agent.bean.ProjectImageStyle
import co.quanotro.hifly.ui.agent.bean.ProjectLayer
import co.quanotro.hifly.ui.agent.bean.ProjectMaterial
import co.quanotro.hifly.ui.agent.bean.ProjectScene
import co.quanotro.hifly.ui.agent.bean.ProjectSegment
import co.quanotro.hifly.ui.agent.bean.ProjectSpec
import co.quanotro.hifly.ui.agent.bean.ProjectText
import co.quanotro.hifly.ui.agent.bean.ProjectTextExtraStyle
import co.quanotro.hifly.ui.agent.bean.ProjectTextStyle
import co.quanotro.hifly.ui.agent.bean.ProjectUpdateRequest
import co.quanotro.hifly.ui.agent.bean.ProjectVideo
import co.quanotro.hifly.ui.agent.bean.ProjectVideoStyle
import co.quanotro.hifly.ui.agent.bean.SceneItem
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import co.quanotro.hifly.base.launchTask
import co.quanotro.hifly.ui.agent.api.ProjectRepository
import co.quanotro.hifly.ui.agent.api.getDigitalHumanDetail
import co.quanotro.hifly.ui.agent.bean.ProjectSegmentText
import co.quanotro.hifly.ui.agent.bean.ProjectTransition
import co.quanotro.hifly.ui.agent.bean.ProjectTtsVoice
import co.quanotro.hifly.ui.agent.api.project
import co.quanotro.hifly.ui.agent.api.project2
import co.quanotro.hifly.ui.agent.bean.DigitalHumanDetail
import co.quanotro.hifly.ui.agent.DecorationOrAvatarLambda
import co.quanotro.hifly.ui.agent.api.generateScenes
import co.quanotro.hifly.ui.agent.bean.ProjectCreationResponse
import timber.log.Timber
import kotlin.math.roundToInt
import kotlin.random.Random

/**
 * Most state comes in pairs: a MutableStateFlow that the methods below write, and a read-only
 * StateFlow view of it for the UI.
 */
class SceneListViewModel : BaseViewModel() {
    /**
     * Starts with a fixed default title. setTitle replaces it, and saveScene sends whatever it
     * holds.
     */
    val titleFlow = MutableStateFlow("未命名")
    val title: StateFlow<String> = titleFlow
    /**
     * The loaded spec after fillMissingIds. setBgm keeps it in step with bgmFlow, but
     * submitProjectUpdate reads bgmFlow first and falls back to this.
     */
    var projectSpec: ProjectSpec? = null
    /**
     * loadProject skips the request when asked for this id again while scenes are present, unless
     * force is set.
     */
    var lastProjectId: String? = null

    /**
     * Scene summaries for the scene list, derived in setScenes from scenesState. scenesState is
     * the list that edits transform and that submitProjectUpdate sends.
     */
    private val scenesFlow = MutableStateFlow<List<SceneItem>>(emptyList())
    val scenes: StateFlow<List<SceneItem>> = scenesFlow
    val scenesState = MutableStateFlow<List<ProjectScene>>(emptyList())
    val projectScenes: StateFlow<List<ProjectScene>> = scenesState
    val selectedSceneIdFlow = MutableStateFlow<String?>(null)
    val selectedSceneId: StateFlow<String?> = selectedSceneIdFlow
    val selectedSegmentIdFlow = MutableStateFlow<String?>(null)
    val selectedSegmentId: StateFlow<String?> = selectedSegmentIdFlow
    val selectedLayerIdFlow = MutableStateFlow<String?>(null)
    val selectedLayerId: StateFlow<String?> = selectedLayerIdFlow
    /**
     * putAnnotation stores annotation id to (from, to) pairs here. refreshPreview does not read
     * this map; it filters with the segment's own annotations.
     */
    private val annotationMap = mutableMapOf<Int, Pair<Int, Int>>()
    /**
     * The selected layer key: a patch id, "bg", "subtitle" or "avatar-<digital human id>". These
     * match the ids that refreshPreview gives the synthetic layers.
     */
    val selectedLayerKeyFlow = MutableStateFlow<String?>(null)
    val selectedLayerKey: StateFlow<String?> = selectedLayerKeyFlow
    /**
     * All preview layers of the selected segment, sorted by z_index. The visible list holds the
     * subset whose text annotation covers the current character index.
     */
    private val layersFlow = MutableStateFlow<List<ProjectLayer>>(emptyList())
    private val visibleLayersFlow = MutableStateFlow<List<ProjectLayer>>(emptyList())
    val layers: StateFlow<List<ProjectLayer>> = layersFlow
    val visibleLayers: StateFlow<List<ProjectLayer>> = visibleLayersFlow
    /**
     * Holds the open AgentPanel, or null when no panel is open.
     */
    val specFlow = MutableStateFlow<AgentPanel?>(null)
    val panel: StateFlow<AgentPanel?> = specFlow
    /**
     * Id of the selected text annotation. New text and material layers copy it into
     * text_annotation_id, which ties them to that annotation's range.
     */
    val textStyleFlow = MutableStateFlow<String?>(null)
    val textStyle: StateFlow<String?> = textStyleFlow
    /**
     * Holds the timeline's character index set by setCurrentCharIndex, not a layer order. It
     * starts at -1, so the annotation filter in refreshPreview stays off until a positive index
     * arrives.
     */
    private val zIndexFlow = MutableStateFlow<Int>(-1)
    /**
     * Holds the whole ProjectSpec. refreshPreview and applySubtitleStyle read its canvas size, and
     * submitProjectUpdate reads it as the spec to send.
     */
    val bgmFlow = MutableStateFlow<ProjectSpec?>(null)
    val spec: StateFlow<ProjectSpec?> = bgmFlow

    /**
     * Closing the panel (null) also drops the selected annotation, so layers added afterwards are
     * not tied to it.
     */
    fun setSelectedScene(panel: AgentPanel?) {
        specFlow.value = panel
        if (panel == null) {
            textStyleFlow.value = null
        }
    }

    /**
     * Scenes with a blank id get a random one before they are stored, so id lookups in updateScene
     * and the selection flows can match them.
     */
    fun setScenes(list: List<ProjectScene>) {
        val idList = list.map { ensureSceneId(it) }
        scenesState.value = idList
        // Segment ids filled here reach only the SceneItem. The cover is the first segment's
        // digital human url, or null when there is none.
        scenesFlow.value = idList.map { agentScene ->
            val segments = agentScene.segments?.map { ensureSegmentId(it) }
            SceneItem(
                id = agentScene.id ?: randomId(),
                segments = segments ?: emptyList(),
                bgm = agentScene.bgm,
                coverUrl = segments?.firstOrNull()?.avatar?.digital_human?.url
            )
        }
        // Rebuilds the preview right away, so each edit that goes through updateScene shows up at
        // once.
        refreshPreview()
    }

    fun refreshPreview() {
        // Without a selected scene that is present in scenesState, the preview flows keep their
        // last value. An unknown segment id falls back to the scene's first segment.
        val scene = scenesState.value.firstOrNull { it.id == selectedSceneIdFlow.value } ?: return
        val seg = scene.segments?.firstOrNull { it.id == selectedSegmentIdFlow.value } ?: scene.segments?.firstOrNull()
        val spec = bgmFlow.value
        // Canvas size defaults to 1080 by 1920 and is kept at least 1 pixel, because the avatar's
        // default size and centring divide by it.
        val canvasWidth = (spec?.canvas_width ?: 1080).coerceAtLeast(1)
        val canvasHeight = (spec?.canvas_height ?: 1920).coerceAtLeast(1)

        val layers = mutableListOf<ProjectLayer>()
        val visible = mutableListOf<ProjectLayer>()
        // Annotations without an id are dropped, since layers refer to them by id.
        val annotationsById = seg?.text?.annotations?.mapNotNull { a -> a.id?.let { id -> id to a } }?.toMap() ?: emptyMap()
        // The character index, not a layer order; see zIndexFlow.
        val zIndex = zIndexFlow.value.toInt()
        seg?.patches?.forEach { p ->
            val layer = resolveLayerUrl(p)
            layers += layer

            // 可见性判断：带 text_annotation 的图层受其时间区间控制
            val annId = layer.text_annotation_id
            // The time filter applies only once the index is positive. With an annotation from 5
            // to 9, index 4 hides the layer, 5 to 8 show it, and 9 hides it. A missing from counts
            // as 1 and a missing to as unbounded.
            if (annId != null && zIndex > 0) {
                // A layer whose annotation is absent from the segment stays in layers but is left
                // out of visible.
                val a = annotationsById[annId] ?: return@forEach
                val from = a.from ?: 1
                val to = a.to ?: Int.MAX_VALUE
                if (zIndex < from || zIndex >= to) {
                    return@forEach
                }
            }
            visible += layer
        }
        // The background becomes a layer with the fixed id "bg". Without its own z_index it gets
        // -999999, which sorts it below the rest.
        seg?.bg?.let { bg ->
            val resolved = resolveLayerUrl(bg)
            val layer = resolved.copy(
                id = "bg",
                z_index = bg.z_index ?: -999999
            )
            layers += layer
            visible += layer
        }
        // Subtitle: use ass_style as the subtitle layer.
        seg?.ass_style?.let { ass ->
            val subtitleLayer = ProjectLayer(
                id = "subtitle",
                material_type = MaterialType.TEXT.value,
                z_index = 10000,
                pos_x = ass.pos_x,
                pos_y = ass.pos_y,
                width = ass.width,
                height = ass.height,
                text = ProjectText(text = "视频字幕样式预览", ass_style = ass)
            )
            // The subtitle has no patch of its own: its ass_style rectangle is drawn as a text
            // layer "subtitle" with sample text at z 10000, above usual layers.
            layers += subtitleLayer
            visible += subtitleLayer
        }
        // Digital human preview uses the digital human image.
        seg?.avatar?.let { amb ->
            val url = (amb.digital_human_alpha?.url?.takeUnless { it.isBlank() } ?: amb.digital_human?.url)
            if (!url.isNullOrBlank()) {
                val avatarStyle = amb.avatar_style
                val rect = avatarStyle?.rectangle
                // Size comes from the avatar, then from its style rectangle, counting only
                // positive values. Otherwise half the canvas is used: 540 by 960 on a 1080 by 1920
                // canvas.
                val widthPx = (amb.width?.takeIf { it > 0 } ?: rect?.width?.takeIf { it > 0 })
                val heightPx = (amb.height?.takeIf { it > 0 } ?: rect?.height?.takeIf { it > 0 })
                val avatarW = widthPx ?: (canvasWidth * 0.5f).roundToInt()
                val avatarH = heightPx ?: (canvasHeight * 0.5f).roundToInt()
                // Without a position the avatar is centred. With the default size that is (1080 -
                // 540) / 2 = 270 and (1920 - 960) / 2 = 480.
                val avatarPosX = amb.pos_x ?: rect?.pos_x ?: ((canvasWidth - avatarW) / 2)
                val avatarPosY = amb.pos_y ?: rect?.pos_y ?: ((canvasHeight - avatarH) / 2)
                // The id is built the same way in setAvatar, changeAvatar and moveLayer, so
                // selection keys can find this synthetic layer.
                val layerId = "avatar-${amb.digital_human_id ?: "0"}"
                val avatarLayer = ProjectLayer(
                    id = layerId,
                    material_type = MaterialType.IMAGE.value,
                    z_index = amb.z_index ?: 0,
                    pos_x = avatarPosX,
                    pos_y = avatarPosY,
                    width = avatarW,
                    height = avatarH,
                    image = ProjectImage(ProjectMaterial(url = url), ProjectImageStyle()),
                    url = url
                )
                layers += avatarLayer
                visible += avatarLayer
            }
        }

        // Missing z_index counts as 0. The sort is stable, so layers with equal z keep the order
        // patches, background, subtitle, avatar.
        val sortedLayers = layers.sortedWith(compareBy({it.z_index ?: 0}))
        layersFlow.value = sortedLayers
        val sortedVisible = visible.sortedWith(compareBy({it.z_index ?: 0}))
        visibleLayersFlow.value = sortedVisible
    }

    fun addLayer(sceneId: String, templateId: String?, layer: ProjectLayer) {
        // The new layer is selected even when the segment rejects it below.
        selectedLayerKeyFlow.value = layer.id
        updateScene(sceneId) {
            updateSegment(it, templateId) { segment ->
                val patches = segment.patches?.toMutableList() ?: mutableListOf()
                // A duplicate id, or the reserved id "subtitle", leaves the segment unchanged.
                // Otherwise the patch list is re-sorted by z_index.
                if (patches.any { it.id == layer.id }) return@updateSegment segment
                if (layer.id == "subtitle") return@updateSegment segment
                segment.copy(patches = (patches + layer).sortedWith(compareBy({it.z_index ?: 0})))
            }
        }
        refreshPreview()
    }

    /**
     * 文字样式取JSON中的全部配置项
     */
    fun addTemplateLayer(sceneId: String, segmentId: String?, template: MaterialItem, canvasWidth: Int, canvasHeight: Int) {
        // Unparsable style JSON ends up as a null extra_style instead of an exception.
        val style = template.extra?.text_style?.let {
            try {
                Gson().fromJson(it, ProjectTextExtraStyle::class.java)
            } catch (e: Exception) {
                null
            }
        }
        // Positions and sizes are fractions of the canvas width, except for y. For the default
        // template on 1080 by 1920: x 108, y 576, width 648, font 108 and height 216.
        val baseWidth = canvasWidth.toFloat()
        var xPosRatio = 0.1f
        var widthRatio = 0.6f
        var fontRatio = 2.0f
        // Template codes tune the defaults. With "notice-attention" on 1080 wide, x = ceil(21.6) =
        // 22, width 864 and height 108 × 3 = 324. Other codes keep x 0.1, width 0.6 and font ratio
        // 2.0.
        when (template.code ?: "") {
            "title-layered" -> {
                widthRatio = 0.8f
            }
            "notice-attention" -> {
                xPosRatio = 0.02f
                widthRatio = 0.8f
                fontRatio = 3.0f
            }
            "emphasis-4" -> {
                widthRatio = 0.7f
                fontRatio = 2.5f
            }
            "emphasis-2" -> {
                fontRatio = 2.8f
            }
            "news-badge" -> {
                fontRatio = 3.5f
            }
            "dialog-bubble" -> {
                fontRatio = 1.8f
            }
        }
        // ceil rounds up, so fractions of a pixel grow the value.
        val posX = kotlin.math.ceil(xPosRatio * baseWidth).toInt()
        val posY = kotlin.math.ceil(canvasHeight * 0.3f).toInt()
        val width = kotlin.math.ceil(widthRatio * baseWidth).toInt()
        val fontSize = kotlin.math.ceil(baseWidth * 0.1f).toInt()
        val height = (fontSize * fontRatio).roundToInt()
        // The layer is stacked above the current ones (nextZIndex) and tied to the selected
        // annotation, if any.
        val layer = ProjectLayer(
            id = randomId(),
            material_type = MaterialType.TEXT.value,
            z_index = nextZIndex(),
            pos_x = posX,
            pos_y = posY,
            width = width,
            height = height,
            text = ProjectText(
                text = "样式模板",
                style = ProjectTextStyle(
                    style_name = template.code,
                    font_size = fontSize,
                    extra_style = style
                )
            ),
            text_annotation_id = textStyleFlow.value
        )
        // addLayer selects the new layer and refreshes the preview.
        addLayer(sceneId, segmentId, layer)
    }

    /**
     * A layer id missing from the segment leaves it unchanged, but setScenes and refreshPreview
     * still run.
     */
    fun updateSceneLayer(sceneId: String, segmentId: String?, layerId: String, transform: (ProjectLayer) -> ProjectLayer) {//更新图层
        updateScene(sceneId) {
            updateSegment(it, segmentId) { segment ->
                val layers = segment.patches?.toMutableList() ?: mutableListOf()
                val index = layers.indexOfFirst { it.id == layerId }
                if (index < 0) return@updateSegment segment
                layers[index] = transform(layers[index])
                segment.copy(patches = layers)
            }
        }
        refreshPreview()
    }

    /**
     * 底层图片
     */
    fun setBackground(sceneId: String, segmentId: String?, x: Float, y: Float, w: Float, h: Float) {
        // The background becomes the selected layer before the update, so the preview shows it
        // selected.
        selectedLayerKeyFlow.value = "bg"
        // A segment without a background gets a new image layer with id "bg" at z 0. An existing
        // one keeps its media and takes the new rectangle.
        updateScene(sceneId) { scene ->
            updateSegment(scene, segmentId) { segment ->
                segment.copy(bg = updateLayer(segment.bg, "bg", x, y, w, h, MaterialType.IMAGE.value,0))
            }
        }
        refreshPreview()
    }

    /**
     * 文字位置大小
     */
    fun updateTextRect(sceneId: String, segmentId: String?, x: Float, y: Float, w: Float, h: Float) {
        // Only moves an existing subtitle style; a segment without ass_style keeps none.
        updateScene(sceneId) { scene ->
            updateSegment(scene, segmentId) { segment ->
                segment.copy(ass_style = updateTextRect(segment.ass_style, x, y, w, h))
            }
        }
        refreshPreview()
    }

    /**
     * Default subtitle box when the segment has none: 1080 by 1920 gives x 108, y 1440, width 864
     * and height round(129.6) = 130. A 1920 by 1080 canvas (ratio above 1) gives y 918.
     */
    fun applySubtitleStyle(sceneId: String, segmentId: String?, transform: (ProjectAssStyle) -> ProjectAssStyle) {
        val spec = bgmFlow.value
        val canvasWidth = (spec?.canvas_width ?: 1080).coerceAtLeast(1)
        val canvasHeight = (spec?.canvas_height ?: 1920).coerceAtLeast(1)
        val posX = (0.1f * canvasWidth).roundToInt()
        // 横屏画布字幕更靠下
        val posY = (canvasHeight * (if (canvasWidth.toFloat() / canvasHeight > 1.0f) 0.85f else 0.75f)).roundToInt()
        val subtitleWidth = (canvasWidth * 0.8f).roundToInt()
        // The height is 1.8 lines of a 72 pixel font, whatever the canvas.
        val subtitleHeight = (72 * 1.8f).roundToInt()
        updateScene(sceneId) { scene ->
            updateSegment(scene, segmentId) { segment ->
                val assStyle = segment.ass_style ?: ProjectAssStyle(
                    width = subtitleWidth,
                    height = subtitleHeight,
                    pos_x = posX,
                    pos_y = posY
                )
                // The transform sees the existing style, or the default box, so callers change
                // colours or fonts without losing its position.
                segment.copy(ass_style = transform(assStyle))
            }
        }
        // Selecting "subtitle" lets the preview and deleteSelectedLayer treat the subtitle as the
        // current layer.
        selectedLayerKeyFlow.value = "subtitle"
        refreshPreview()
    }

    /**
     * Floats round to the nearest pixel, with halves going up: 10.5 becomes 11.
     */
    fun updateLayerRect(sceneId: String, segmentId: String?, layerId: String, x: Float, y: Float, w: Float, h: Float) {
        updateSceneLayer(sceneId, segmentId, layerId) { layer ->
            var newLayer = layer
            // Both branches copy the same four fields, so video layers are placed like any other.
            when (MaterialType.fromValue(layer.material_type)) {
                MaterialType.VIDEO -> { //视频
                    newLayer = layer.copy(
                        pos_x = x.roundToInt(),
                        pos_y = y.roundToInt(),
                        width = w.roundToInt(),
                        height = h.roundToInt(),
                        )
                }
                else -> {
                    newLayer = layer.copy(
                        pos_x = x.roundToInt(),
                        pos_y = y.roundToInt(),
                        width = w.roundToInt(),
                        height = h.roundToInt(),
                    )
                }
            }
            newLayer
        }
        refreshPreview()
    }

    /**
     * A segment without an avatar keeps none; the rectangle is dropped.
     */
    fun updateAvatarRect(sceneId: String, segmentId: String?, x: Float, y: Float, w: Float, h: Float) {
        updateScene(sceneId) { scene ->
            updateSegment(scene, segmentId) { segment ->
                val avatar = segment.avatar?.copy(
                    pos_x = x.roundToInt(),
                    pos_y = y.roundToInt(),
                    width = w.roundToInt(),
                    height = h.roundToInt()
                )
                // The avatar's own size and position take precedence over its style rectangle in
                // refreshPreview, so this overrides it there.
                segment.copy(avatar = avatar)
            }
        }
        refreshPreview()
    }

    /**
     * Null in gives null out; used by updateTextRect above.
     */
    private fun updateTextRect(style: ProjectAssStyle?, x: Float, y: Float, w: Float, h: Float): ProjectAssStyle? {
        return style?.copy(
            pos_x = x.roundToInt(),
            pos_y = y.roundToInt(),
            width = w.roundToInt(),
            height = h.roundToInt()
        )
    }

    /**
     * Keeps any existing avatar settings and switches only the digital human.
     */
    fun setAvatar(sceneId: String, segmentId: String?, human: DigitalHuman) {
        updateScene(sceneId) { scene ->
            updateSegment(scene, segmentId) { segment ->
                segment.copy(avatar = updateAvatar(segment.avatar, human))
            }
        }
        // Same key format as the avatar layer in refreshPreview, so the new avatar shows as
        // selected.
        selectedLayerKeyFlow.value = "avatar-${human.id ?: "0"}"
        refreshPreview()
    }

    /**
     * Without any spec the music is not kept. With one, both projectSpec and bgmFlow take the
     * copy, so save and preview agree.
     */
    fun setBgm(bgm: ProjectBgm?) {
        val spec = projectSpec ?: bgmFlow.value ?: return
        projectSpec = spec.copy(bgm = bgm)
        bgmFlow.value = projectSpec
    }

    /**
     * The alpha material is made non-null, keeping the current one when present.
     */
    private fun updateAvatar(current: ProjectAvatar?, item: DigitalHuman): ProjectAvatar {
        val avatar = current ?: ProjectAvatar()
        return avatar.copy(
            digital_human_id = item.id,
            digital_human_alpha = avatar.digital_human_alpha ?: ProjectMaterial()
        )
    }

    /**
     * Scenes with another id pass through unchanged. setScenes runs even when nothing matched,
     * which rebuilds the summaries and the preview.
     */
    fun updateScene(sceneId: String, transform: (ProjectScene) -> ProjectScene) {
        val list = scenesState.value.map { scene ->
            if (scene.id == sceneId) transform(scene) else scene
        }
        setScenes(list)
    }

    /**
     * A scene without segments gets a new empty one, so the transform has something to edit. An
     * unknown or null segmentId edits the first segment.
     */
    fun updateSegment(scene: ProjectScene, segmentId: String?, transform: (ProjectSegment) -> ProjectSegment): ProjectScene {
        val segments = scene.segments?.toMutableList() ?: mutableListOf()
        if (segments.isEmpty()) {
            segments.add(newSegment())
        }
        // indexOfFirst gives -1 when nothing matches, and takeIf turns that into the fallback 0.
        val index = segments.indexOfFirst { it.id == segmentId }.takeIf { it >= 0 } ?: 0
        val current = ensureSegmentId(segments[index])
        segments[index] = transform(current)
        val updated = scene.copy(segments = segments)
        // Writes scenesState here as well, so callers that skip updateScene (deleteSelectedLayer,
        // moveLayer) still persist the edit. scenesFlow is rebuilt only by setScenes.
        scenesState.value = scenesState.value.map { if (it.id == updated.id) updated else it }
        return updated
    }

    /**
     * Edits one patch in a segment list in place. It returns false, with the list untouched, when
     * no patch has that id.
     */
    private fun updateLayer(list: MutableList<ProjectSegment>, index: Int, layerId: String, transform: (ProjectLayer) -> ProjectLayer): Boolean {
        val current = ensureSegmentId(list[index])
        val patches = current.patches?.toMutableList() ?: mutableListOf()
        val patchIndex = patches.indexOfFirst { it.id == layerId }
        if (patchIndex < 0) return false
        patches[patchIndex] = transform(patches[patchIndex])
        list[index] = current.copy(patches = patches)
        return true
    }

    /**
     * Builds a layer when none exists. Null coordinates keep the current values, so a call can
     * change only some of them.
     */
    private fun updateLayer(layer: ProjectLayer?, layerId: String, x: Float?, y: Float?, w: Float?, h: Float?, type: Int, zIndex: Int): ProjectLayer {
        val target = layer ?: ProjectLayer(
            id = layerId,
            material_type = type,
            pos_x = x?.roundToInt(),
            pos_y = y?.roundToInt(),
            width = w?.roundToInt(),
            height = h?.roundToInt(),
            z_index = zIndex
        )
        // The first media url found (image, then video, then audio) is copied into url and into
        // whichever of image, video and audio is still null.
        val url = target.image?.material?.url ?: target.video?.material?.url ?: target.audio?.material?.url
        return target.copy(
            pos_x = x?.roundToInt() ?: target.pos_x,
            pos_y = y?.roundToInt() ?: target.pos_y,
            width = w?.roundToInt() ?: target.width,
            height = h?.roundToInt() ?: target.height,
            url = target.url ?: url,
            image = target.image ?: url?.let { ProjectImage(ProjectMaterial(url = it)) },
            video = target.video ?: url?.let { ProjectVideo(ProjectMaterial(url = it)) },
            audio = target.audio ?: url?.let { ProjectAudio(ProjectMaterial(url = it)) }
        )
    }

    /**
     * Builds the payload from the edited scenes and posts it. onSuccess runs only when the HTTP
     * answer and the service both report success.
     */
    fun submitProjectUpdate(projectId: String, title: String, onNeedSpec: () -> Unit, onSuccess: () -> Unit) {
        // bgmFlow is preferred over projectSpec. With neither, the caller's onNeedSpec runs and
        // nothing is sent.
        val spec = bgmFlow.value ?: projectSpec ?: return onNeedSpec()
        // Normalised top-level music: a key filled from the material's resolved key when blank,
        // and loop defaulting to true.
        val normalizedTopBgm = resolveBgmSource(spec.bgm)
        // With top-level music that has a source, per-scene music is dropped (scene bgm = null),
        // so the two do not play together.
        val hasTopBgm = normalizedTopBgm?.audio?.material?.hasSource() == true

        val scenesSafe = scenesState.value.map { agentScene ->
            val segments = agentScene.segments?.mapIndexed { index, segment ->
                val sourceText = segment.text?.source_text
                // Tags and &nbsp; are stripped for source_text, while source_html keeps the
                // original markup.
                val plainText = if (!sourceText.isNullOrBlank()) {
                    // Markup goes from the plain text: "<p>Hi&nbsp;there</p>" becomes "Hi there".
                    // An empty or blank source becomes "".
                    sourceText
                        .replace(Regex("<[^>]*>"), "")
                        .replace("&nbsp;", " ")
                        .trim()
                } else {
                    ""
                }
                // The voice is identified by id, or by tts_voice_id when id is null.
                val voiceId = segment.text?.tts_voice?.let { it.id ?: it.tts_voice_id }
                // A missing type counts as 2 (read the text with a voice).
                val rawType = segment.type ?: 2
                // Types 2 and 3 without usable text or without a voice become 3. Type 3 with both
                // becomes 2, and other types stay as they are. Type 1 is never changed.
                val safeType = when {
                    (rawType == 2 || rawType == 3) && (plainText.isBlank() || voiceId == null) -> 3
                    rawType == 3 -> 2
                    else -> rawType
                }
                // Layer z orders are sent relative to the avatar's z_index; the avatar's own value
                // is not changed.
                val digitalHumanZIndex = segment.avatar?.z_index ?: 0
                val normalizedPatches = segment.patches?.map { layer ->
                    val baseZ = (layer.z_index ?: 0) - digitalHumanZIndex
                    // Each segment's layers move away from zero by 1000 per segment index. With
                    // the avatar at 0 in segment 1, z 2000 becomes 3000, z -500 becomes -1500 and
                    // z 0 becomes -1000.
                    val newZIndex = baseZ + if (baseZ > 0) index * 1000 else -1 * index * 1000
                    val text = layer.text
                    val textStyle = text?.ass_style
                    // A text layer whose style names a font has its style take the layer's box, so
                    // the subtitle-style renderer places it where the preview shows it.
                    val safeText = if (text == null || textStyle?.font_name == null) {
                        text
                    } else {
                        text.copy(
                            ass_style = textStyle.copy(
                                width = layer.width,
                                height = layer.height,
                                pos_x = layer.pos_x,
                                pos_y = layer.pos_y
                            )
                        )
                    }

                    val patched = layer.copy(
                        z_index = newZIndex,
                        text = safeText
                    )
                    // Audio layers get the same key fill as the top music, but their loop defaults
                    // to false instead of true.
                    val isBgmLayer = patched.material_type == MaterialType.AUDIO.value && patched.audio != null
                    if (isBgmLayer) {
                        val audio = patched.audio
                        // Blank keys take resolvedKey(); a key already set is kept.
                        val normalizedMat = audio?.material?.let { mat ->
                            val resolved = mat.resolvedKey()
                            if (mat.key.isNullOrBlank() && !resolved.isNullOrBlank()) mat.copy(key = resolved) else mat
                        }
                        val normalizedStyle = audio?.style?.let { it.copy(loop = it.loop ?: false) } ?: ProjectAudioStyle(loop = false)
                        patched.copy(audio = audio?.copy(material = normalizedMat, style = normalizedStyle))
                    } else {
                        patched
                    }
                }

                // source_text carries the plain text and source_html the unstripped original,
                // which may be null.
                val normalizedText = segment.text?.let { it.copy(source_text = plainText, source_html = sourceText) }

                // Ids, background, avatar and subtitle style of the segment pass through
                // unchanged.
                segment.copy(type = safeType, text = normalizedText, patches = normalizedPatches)
            }
            // With no top-level music source, each scene's own music is normalised like the top
            // one.
            agentScene.copy(
                bgm = if (hasTopBgm) null else resolveBgmSource(agentScene.bgm),
                segments = segments
            )
        }
        // The title goes with the spec. When there is no top music, bgm keeps spec.bgm as it was.
        val payload = ProjectUpdateRequest(
            title,
            spec.copy(
                bgm = normalizedTopBgm ?: spec.bgm,
                scenes = scenesSafe
            )
        )
        // 记录提交到后端的完整参数
        val json = Gson().toJson(payload)
        // The full request JSON goes to both Logcat and Timber at error level.
        Log.e("SceneListViewModel", "===== AgentProjectUpdate params projectId=$projectId =====\n$json")
        Timber.tag("SceneListViewModel").e("===== AgentProjectUpdate params projectId=$projectId ===== $json")

        // Runs the request through launchTask with no error callback here, so only the checks
        // below decide whether onSuccess runs.
        launchTask({
            val resp = ProjectRepository.project2(projectId, payload)
            // code() is the HTTP status; an unsuccessful answer or a status other than 200 ends
            // without a callback.
            val code = resp.code()
            if (!resp.isSuccessful) {
                return@launchTask
            }
            if (code != 200) {
                return@launchTask
            }
            // The service reports its own success flag in the body; only true reaches onSuccess.
            val data = resp.body()?.data
            if (data?.success != true) {
                return@launchTask
            }
            onSuccess()
        })
    }

    /**
     * Reads the preview layers, so the result reflects the selected segment as of the last
     * refreshPreview.
     */
    fun nextZIndex(): Int {
        // Background, subtitle and audio layers do not count, so their z values do not push new
        // layers up.
        val layers = layersFlow.value.filter { it.id != "subtitle" && it.id != "bg" && it.material_type != MaterialType.AUDIO.value }
        // The top z plus 1000: layers at 1000 and 3000 give 4000, and no layers give 1000. Avatars
        // count, since their layer is in the list.
        val nextIdx = layers.maxOfOrNull { it.z_index ?: 0 } ?: 0
        return nextIdx + 1000
    }

    /**
     * Ignored unless the id is present and both ends are positive; a later call for the same id
     * replaces the pair.
     */
    fun putAnnotation(id: Int?, from: Int?, to: Int?) {
        if (from != null && to != null
            && from > 0 && to > 0 && id != null) {
            annotationMap[id] = Pair(from, to)
        }
    }

    /**
     * Returns the scene unchanged when it has a non-blank id, otherwise a copy with a random one.
     */
    private fun ensureSceneId(scene: ProjectScene): ProjectScene {
        if (!scene.id.isNullOrBlank()) return scene
        return scene.copy(id = randomId())
    }

    /**
     * Same rule for segments as ensureSceneId uses for scenes.
     */
    private fun ensureSegmentId(segment: ProjectSegment): ProjectSegment {
        if (!segment.id.isNullOrBlank()) return segment
        return segment.copy(id = randomId())
    }

    /**
     * 为缺少 id 的场景、片段和图层补全随机 id
     */
    fun fillMissingIds(spec: ProjectSpec?): ProjectSpec? {
        // Scenes, segments and patches with blank ids get random ones. Background layers and the
        // avatar are not touched.
        if (spec == null) return null
        val scenes = spec.scenes?.map { scene ->
            val sceneWithId = ensureSceneId(scene)
            val segments = sceneWithId.segments?.map { segment ->
                val text = segment.text?.let { it.copy(source_text = it.source_text) }
                // Patch ids matter because selection, updateSceneLayer and deleteSelectedLayer
                // find layers by id.
                val patches = segment.patches?.map { layer ->
                    if (layer.id.isNullOrBlank()) layer.copy(id = randomId()) else layer
                }
                // The segment id is filled after text and patches are copied, so one copy carries
                // all three.
                ensureSegmentId(segment.copy(text = text, patches = patches))
            }
            sceneWithId.copy(segments = segments)
        }
        return spec.copy(scenes = scenes)
    }

    /**
     * 删除已选择的图层
     */
    fun deleteSelectedLayer() {
        // Without a selected scene, a segment (the selected one or the first) and a selected layer
        // key, nothing is deleted.
        val scene = scenesState.value.firstOrNull { it.id == selectedSceneIdFlow.value } ?: return
        val segId = selectedSegmentIdFlow.value
        val segment = scene.segments?.firstOrNull { it.id == segId } ?: scene.segments?.firstOrNull() ?: return
        val layerId = selectedLayerKeyFlow.value ?: return
        // The reserved keys delete the background, the subtitle style or the avatar. Other keys
        // are patch ids.
        when (layerId) {
            "bg" -> {//背景图层
                // Goes through updateSegment only, which stores the scene in scenesState without
                // rebuilding the scene summaries.
                updateSegment(scene, segId) { seg -> seg.copy(bg = null) }
                selectedLayerKeyFlow.value = null
                refreshPreview()
                return
            }
            "subtitle" -> {//删除文字
                // The subtitle branch also closes the open panel (specFlow = null), which was
                // editing the subtitle.
                val sceneId = scene.id ?: return
                updateScene(sceneId) { current ->
                    updateSegment(current, segId) { seg -> seg.copy(ass_style = null) }
                }
                selectedLayerKeyFlow.value = null
                refreshPreview()
                specFlow.value = null

                return
            }
            else -> {
                // Any key starting with "avatar-" removes the segment's avatar, whatever digital
                // human id it names.
                if (layerId.startsWith("avatar-")) {//删除数字人
                    updateSegment(scene, segId) { seg -> seg.copy(avatar = null) }
                    selectedLayerKeyFlow.value = null
                    refreshPreview()
                    return
                }
            }
        }
        // 查找并移除 patches 中匹配的元素
        val target = segment.patches?.find { it.id == layerId }
        // An id that matches no patch leaves the list as it was. The selection is still cleared
        // below.
        val patches = segment.patches?.filter { it.id != layerId } ?: emptyList()
        updateSegment(scene, segId) { seg -> seg.copy(patches = patches) }
        // 如果删除的图层关联当前的样式，清理关联
        val annId = target?.text_annotation_id
        // Ties to the selected annotation end with the deleted layer, so the annotation selection
        // is cleared.
        if (annId == textStyleFlow.value) {
            textStyleFlow.value = null
        }
        selectedLayerKeyFlow.value = null
        refreshPreview()
    }

    /**
     * 上/下移动图层
     */
    fun moveLayer(direction: LayerDirection) {
        // Moves the selected patch or avatar one step in z order by swapping z values with its
        // neighbour; the background and subtitle cannot be moved.
        val scene = scenesState.value.firstOrNull { it.id == selectedSceneIdFlow.value } ?: return
        val segId = selectedSegmentIdFlow.value
        val segment = scene.segments?.firstOrNull { it.id == segId } ?: scene.segments?.firstOrNull() ?: return
        val layerId = selectedLayerKeyFlow.value ?: return

        // Text layers built from a named style template are not reordered: a style_name or an
        // extra style name ends the call.
        val selectedLayer = segment.patches?.firstOrNull { it.id == layerId }
        if (selectedLayer != null && MaterialType.fromValue(selectedLayer.material_type) == MaterialType.TEXT) {
            val existingStyleName = selectedLayer.text?.style?.style_name
            if (!existingStyleName.isNullOrBlank()) return
            val existingExtraStyle = selectedLayer.text?.style?.extra_style?.styleName
            if (!existingExtraStyle.isNullOrBlank()) return
        }

        // The avatar joins the list as a placeholder layer with its own id format and z_index, so
        // it can swap places with patches.
        val allLayers = mutableListOf<ProjectLayer>()
        segment.patches?.let { allLayers += it }
        if (segment.avatar != null) {
            val avatarLayer = ProjectLayer(
                id = "avatar-${segment.avatar.digital_human_id ?: "0"}",
                z_index = segment.avatar.z_index ?: 0
            )
            allLayers += avatarLayer
        }
        // Sorted ascending, so UP picks the neighbour with the next lower z_index and DOWN the
        // next higher one.
        allLayers.sortBy { it.z_index ?: 0 }

        val currentIdx = allLayers.indexOfFirst { it.id == layerId }
        if (currentIdx == -1) return

        // At either end of the list there is no neighbour and nothing changes.
        val targetIdx = currentIdx + if (direction == LayerDirection.UP) -1 else 1
        if (targetIdx < 0 || targetIdx >= allLayers.size) return

        val currentLayer = allLayers[currentIdx]
        val targetLayer = allLayers[targetIdx]
        val zA = currentLayer.z_index ?: 0
        val zB = targetLayer.z_index ?: 0

        // A missing background z counts as -999999, which keeps the shift below from running in
        // the usual case.
        val bgZIndex = segment.bg?.z_index ?: -999999

        // The two swaps are chained: the second one works on the segment the first produced.
        // Avatar placeholders are recognised by rebuilding their id.
        updateSegment(scene, segId) { seg ->
            val currentUpdated = if (currentLayer.id == "avatar-${seg.avatar?.digital_human_id ?: "0"}") {
                seg.copy(avatar = seg.avatar?.copy(z_index = zB))
            } else {
                seg.copy(patches = seg.patches?.map { if (it.id == currentLayer.id) it.copy(z_index = zB) else it })
            }
            val targetUpdated = if (targetLayer.id == "avatar-${currentUpdated.avatar?.digital_human_id ?: "0"}") {
                currentUpdated.copy(avatar = currentUpdated.avatar?.copy(z_index = zA))
            } else {
                currentUpdated.copy(patches = currentUpdated.patches?.map { if (it.id == targetLayer.id) it.copy(z_index = zA) else it })
            }
            // When the moved layer would land at or below the background, everything is raised by
            // bgZ - zB + 1. With bg 0 and zB 0, that adds 1 to the background, the avatar and all
            // patches.
            if (bgZIndex >= zB) {
                val delta = bgZIndex - zB + 1
                targetUpdated.copy(
                    bg = targetUpdated.bg?.copy(z_index = bgZIndex + delta),
                    avatar = targetUpdated.avatar?.copy(z_index = (targetUpdated.avatar.z_index ?: 0) + delta),
                    patches = targetUpdated.patches?.map { it.copy(z_index = (it.z_index ?: 0) + delta) }
                )
            } else {
                targetUpdated
            }
        }
        refreshPreview()
    }

    /**
     * Fills url from the first media material found, so preview code can read one field. A layer
     * with no url at all is returned as it is.
     */
    private fun resolveLayerUrl(layer: ProjectLayer): ProjectLayer {
        val resolved = layer.url
            ?: layer.image?.material?.url
            ?: layer.video?.material?.url
            ?: layer.audio?.material?.url
        return if (resolved == null) layer else layer.copy(url = resolved)
    }

    /**
     * Sets only the selected layer key, leaving layerEditMode as it is, unlike selectLayer.
     */
    fun saveSelectedSceneId(layerKey: String?) {
        selectedLayerKeyFlow.value = layerKey
    }

    fun loadProject(projectId: String, onNeedSpec: () -> Unit, onReady: () -> Unit = {}, force: Boolean = false) {
        // Reuses the loaded scenes when the same project is asked for again, unless force asks for
        // a fresh load.
        if (!force && projectId == lastProjectId && scenesState.value.isNotEmpty()) {
            onReady()
            return
        }
        launchTask(
            {
                // No error callback is passed, so a failed HTTP answer or a body code other than
                // 200 ends without onReady or onNeedSpec.
                val response = ProjectRepository.project(projectId)

                val body = response.body()
                if (!response.isSuccessful) {
                    return@launchTask
                }
                if (body?.code != 200) {
                    return@launchTask
                }
                // A project without a spec calls onNeedSpec, then still goes on and sets empty
                // scenes and the timeline selection.
                val detail = body?.data
                detail?.project?.spec?.let { spec ->
                    projectSpec = fillMissingIds(spec)
                    bgmFlow.value = projectSpec
                } ?: run { onNeedSpec() }
                // Copies the loaded music over bgmFlow's spec as well, which already holds it
                // after the assignment above.
                detail?.project?.spec?.bgm?.let { bgmFlow.value = bgmFlow.value?.copy(bgm = it) }
                val timeline = detail?.timeline
                // The server-side timeline restores the selected scene, segment, layer and
                // annotation; missing values become null.
                selectedSceneIdFlow.value = timeline?.selected_scene_id
                selectedSegmentIdFlow.value = timeline?.selected_segment_id
                selectedLayerIdFlow.value = timeline?.selected_layer_id
                selectedLayerKeyFlow.value = timeline?.selected_layer_id
                textStyleFlow.value = timeline?.text_style
                // Scenes come from projectSpec so they carry the ids that fillMissingIds filled.
                val scenes = detail?.project?.spec?.let { projectSpec?.scenes } ?: emptyList()
                setScenes(scenes)
                lastProjectId = projectId
                onReady()
            }
        )
    }

    /**
     * Null stays null and music without audio is returned as it is. Otherwise a blank key takes
     * resolvedKey() and loop defaults to true.
     */
    private fun resolveBgmSource(bgm: ProjectBgm?): ProjectBgm? {
        val resolvedBgm = bgm ?: return null
        val audio = resolvedBgm.audio ?: return resolvedBgm
        val mat = audio.material
        val resolved = mat?.resolvedKey()
        // A key already present is kept, even when resolvedKey() would differ.
        val newMat = if (mat != null && mat.key.isNullOrBlank() && !resolved.isNullOrBlank()) {
            mat.copy(key = resolved)
        } else {
            mat
        }
        val newStyle = (audio.style?.copy(loop = audio.style.loop ?: true)) ?: ProjectAudioStyle(loop = true)
        return resolvedBgm.copy(audio = audio.copy(material = newMat, style = newStyle))
    }

    /**
     * Works on the viewModel passed in (its next z, its selected annotation and its addLayer)
     * rather than on this instance.
     */
    fun addMaterialLayer(viewModel: SceneListViewModel, sceneId: String, segmentId: String, type: MaterialType, canvasWidth: Float, canvasHeight: Float, key: String?, url: String?, customRatio: Float?) {
        var aspectRatio = 1.0f
        when (type) {
            // Width over height: video defaults to 1920/1080 and audio to 4. A customRatio from
            // the material's size overrides both.
            MaterialType.VIDEO -> aspectRatio = 1920f / 1080f
            MaterialType.AUDIO -> aspectRatio = 4.0f
            else -> {}
        }
        if (customRatio != null) {
            aspectRatio = customRatio
        }
        // Half the canvas wide at x = a quarter of the width. On 1080 by 1920 a video is
        // round(303.75) = 304 high at y 808.
        val layerWidth = 0.5f * canvasWidth
        // Audio height comes from the canvas height instead: 0.08 × 1920 = 153.6, which rounds to
        // 154.
        val layerHeight = if (type == MaterialType.AUDIO) 0.08f * canvasHeight else layerWidth / aspectRatio
        val posX = 0.25f * canvasWidth
        val posYCentered = (canvasHeight - layerHeight) / 2f
        // A layer taller than the canvas starts at the top rather than above it: ratio 0.2 gives
        // 2700 on a 1920 canvas, so y is 0.
        val posY = if (posYCentered < 0f) 0f else posYCentered

        var projectMaterial: ProjectMaterial? = null
        // With neither key nor url, the media field is created with a null material.
        if (key != null || url != null) {
            projectMaterial = ProjectMaterial(
                key = key,
                url = url
            )
        }

        // Only the media field that matches the type is set: video loops with sound, and audio
        // loops.
        val newLayer = ProjectLayer(
            id = randomId(),
            material_type = type.value,
            pos_x = posX.roundToInt(),
            pos_y = posY.roundToInt(),
            width = layerWidth.roundToInt(),
            height = layerHeight.roundToInt(),
            z_index = viewModel.nextZIndex(),
            image = if (type == MaterialType.IMAGE) ProjectImage(projectMaterial, ProjectImageStyle()) else null,
            video = if (type == MaterialType.VIDEO) ProjectVideo(projectMaterial, ProjectVideoStyle(mute = false, loop = true)) else null,
            audio = if (type == MaterialType.AUDIO) ProjectAudio(projectMaterial, ProjectAudioStyle(loop = true)) else null,
            text_annotation_id = viewModel.textStyleFlow.value
        )
        // addLayer selects the layer and refreshes the preview.
        viewModel.addLayer(sceneId, segmentId, newLayer)

    }


    // ---- The editor's state (edit mode, digital human, segment, preview), loading and saving ----

    private val layerEditModeFlow = MutableStateFlow(false)

    /** True while a layer picked on the canvas or in the layer panel is being edited. */
    val layerEditMode: StateFlow<Boolean> = layerEditModeFlow

    /** The digital human of the selected segment, once its detail has loaded. */
    val digitalHuman = MutableStateFlow<DigitalHumanDetail?>(null)
    /**
     * Set by changeAvatar and loadDigitalHuman; a failed load writes null.
     */
    val digitalHumanDetail: StateFlow<DigitalHumanDetail?> = digitalHuman

    /**
     * Cleared by selectSegment once it has used the pending id.
     */
    private val pendingSegmentIdFlow = MutableStateFlow<String?>(null)

    /** A segment to select when the scene editor next settles its selection (a new copy). */
    val pendingSegmentId: StateFlow<String?> = pendingSegmentIdFlow

    /**
     * The preview starts paused.
     */
    private val previewPausedFlow = MutableStateFlow(true)
    val previewPaused: StateFlow<Boolean> = previewPausedFlow

    /**
     * Loads the project detail (title and spec) and its scenes. errorBlock runs on an error answer
     * or a failed request; successCall once the scenes are set.
     */
    fun loadScenes(projectId: String, errorBlock: () -> Unit, successCall: () -> Unit = {}) {
        // The second block runs on a failure inside the task, so errorBlock covers both error
        // answers and exceptions.
        launchTask({ LoadProjectCoroutine(errorBlock, successCall, this@SceneListViewModel, projectId).invoke(this) }, { errorBlock() })
    }

    /**
     * Saves the whole project under its current title, keeping sceneId as the selected scene. A
     * project without a spec ends in onError; onSuccess runs once the server kept it.
     */
    fun saveScene(projectId: String, sceneId: String?, onError: () -> Unit, onSuccess: () -> Unit) {
        // A null sceneId keeps the current scene selection.
        if (sceneId != null) selectedSceneIdFlow.value = sceneId
        submitProjectUpdate(projectId, titleFlow.value, onError, onSuccess)
    }

    /**
     * Settles the scene editor's selection: the scene, then the pending segment, the selected one
     * or the first, whichever the scene holds. A segment other than the selected one drops the
     * layer selection.
     */
    fun selectSegment(sceneId: String, segments: List<ProjectSegment>, pendingId: String?, selectedId: String?) {
        selectedSceneIdFlow.value = sceneId
        // Pending, then selected, then first. An empty list leaves no segment selected.
        val target = segments.firstOrNull { it.id == pendingId }
            ?: segments.firstOrNull { it.id == selectedId }
            ?: segments.firstOrNull()
        // Compared with the selectedId argument, not the flow, so callers decide what counts as a
        // change of segment.
        if (target?.id != selectedId) clearLayerSelection()
        selectedSegmentIdFlow.value = target?.id
        // The pending id is used once.
        pendingSegmentIdFlow.value = null
        // Refreshes with the new selection, since refreshPreview looks the segment up by the
        // selection flows.
        refreshPreview()
    }

    fun setPreviewPaused(paused: Boolean) {
        previewPausedFlow.value = paused
    }

    /**
     * Goes through setSelectedScene(null), which also clears the selected annotation.
     */
    fun closePanel() {
        setSelectedScene(null)
    }

    fun selectLayer(layerId: String?) {
        selectedLayerKeyFlow.value = layerId
        // Edit mode follows the selection: on for any key, off for null.
        layerEditModeFlow.value = layerId != null
    }

    /**
     * Also ends edit mode, through selectLayer.
     */
    fun clearLayerSelection() {
        selectLayer(null)
    }

    /** Renames the project; the next save sends the new title. */
    fun setTitle(title: String) {
        // Does not save; saveScene reads the title when it runs.
        titleFlow.value = title
    }


    // ---- The timeline under the preview ---------------------------------------------------------

    private val timelineDraggingFlow = MutableStateFlow(false)

    /** True while a handle of the timeline is being dragged. */
    val timelineDragging: StateFlow<Boolean> = timelineDraggingFlow

    /** The character of the segment's text the timeline stands at; layers tied to annotations show
     *  only while it lies in their range (refreshPreview). */
    fun setCurrentCharIndex(index: Int) {
        // Stored in zIndexFlow, which refreshPreview compares with annotation ranges.
        zIndexFlow.value = index
        refreshPreview()
    }

    /**
     * Only records the flag; nothing here reacts to it.
     */
    fun setTimelineDragging(dragging: Boolean) {
        timelineDraggingFlow.value = dragging
    }

    /** A text annotation's new range (1-based, end exclusive) in a segment of a scene. */
    fun updateAnnotationRange(scene: ProjectScene, segment: ProjectSegment, annotationId: String, from: Int, to: Int) {
        // A scene without an id cannot be matched, so nothing changes.
        val sceneId = scene.id ?: return
        // A segment without text is left as it is, and an unknown annotation id changes nothing.
        // The preview is not refreshed here.
        updateScene(sceneId) { current ->
            updateSegment(current, segment.id) { seg ->
                val text = seg.text ?: return@updateSegment seg
                seg.copy(text = text.copy(annotations = text.annotations?.map { a ->
                    if (a.id == annotationId) a.copy(from = from, to = to) else a
                }))
            }
        }
    }

    // ---- The editor panels' edits of the selected segment ---------------------------------------

    /** A layer's media from a picked material: its key and url, as an image or a video. */
    private fun materialOf(item: MaterialItem): ProjectMaterial =
        ProjectMaterial(key = item.oss_object?.key, url = item.oss_object?.url ?: item.url)

    /**
     * Only video and audio keep their type; any other material, or an unknown type value, is
     * treated as an image.
     */
    private fun typeOf(item: MaterialItem): MaterialType =
        MaterialType.fromValue(item.type)?.takeIf { it == MaterialType.VIDEO || it == MaterialType.AUDIO } ?: MaterialType.IMAGE

    /**
     * Puts a picked material in place of a layer's media (its image, video or audio, keeping
     * position and style); without a layer the material becomes a new layer.
     */
    fun replaceMedia(sceneId: String, segments: List<ProjectSegment>, segmentId: String?, layerId: String?, material: MaterialItem, canvasWidth: Int, canvasHeight: Int) {
        // A null segmentId means the first of the given segments.
        val segId = segmentId ?: segments.firstOrNull()?.id
        val media = materialOf(material)
        val type = typeOf(material)
        // No layer, or a reserved key (background, subtitle, avatar), adds the material as a new
        // layer instead of replacing media.
        if (layerId == null || layerId == "bg" || layerId == "subtitle" || layerId.startsWith("avatar-")) {
            // Ratio is width over height when both are positive: 1080 by 1920 gives 0.5625.
            // Otherwise the type's default is used.
            val ratio = if ((material.width ?: 0) > 0 && (material.height ?: 0) > 0) material.width!!.toFloat() / material.height!! else null
            // Without any segment id nothing is added.
            addMaterialLayer(this, sceneId, segId ?: return, type, canvasWidth.toFloat(), canvasHeight.toFloat(), media.key, media.url, ratio)
            return
        }
        // Position, size and the media's old style stay; the other two media fields are cleared so
        // the layer has a single kind.
        updateSceneLayer(sceneId, segId, layerId) { layer ->
            layer.copy(
                material_type = type.value,
                url = media.url,
                image = if (type == MaterialType.IMAGE) ProjectImage(media, layer.image?.style ?: ProjectImageStyle()) else null,
                video = if (type == MaterialType.VIDEO) ProjectVideo(media, layer.video?.style ?: ProjectVideoStyle(mute = false, loop = true)) else null,
                audio = if (type == MaterialType.AUDIO) ProjectAudio(media, layer.audio?.style ?: ProjectAudioStyle(loop = true)) else null,
            )
        }
    }

    /** The same for a layer tied to a text annotation (the materials panel). */
    fun replaceMaterial(sceneId: String, segments: List<ProjectSegment>, segmentId: String?, layerId: String?, material: MaterialItem, canvasWidth: Int, canvasHeight: Int) {
        // Goes through the same path as replaceMedia.
        replaceMedia(sceneId, segments, segmentId, layerId, material, canvasWidth, canvasHeight)
    }

    /** A material shown while the selected text annotation is read: a new layer tied to it. */
    fun addAnnotationMaterial(sceneId: String, segments: List<ProjectSegment>, segmentId: String?, material: MaterialItem, canvasWidth: Int, canvasHeight: Int) {
        // A null layer id makes replaceMedia add a new layer, tied to the selected annotation
        // through addMaterialLayer.
        replaceMedia(sceneId, segments, segmentId, null, material, canvasWidth, canvasHeight)
    }

    /** Removes the layers tied to a text annotation. */
    fun removeAnnotationMaterial(sceneId: String, segments: List<ProjectSegment>, segmentId: String?, annotationId: String?) {
        // Without an annotation id nothing is removed.
        if (annotationId == null) return
        // Layers whose text_annotation_id matches are dropped; unrelated layers stay.
        updateScene(sceneId) { scene ->
            updateSegment(scene, segmentId ?: segments.firstOrNull()?.id) { segment ->
                segment.copy(patches = segment.patches?.filter { it.text_annotation_id != annotationId })
            }
        }
        refreshPreview()
    }

    /** A new background from a picked material, or none (null). */
    fun changeBackground(sceneId: String, segments: List<ProjectSegment>, segmentId: String?, background: MaterialItem?, type: MaterialType?, canvasWidth: Int, canvasHeight: Int) {
        // A null segmentId means the first of the given segments.
        val segId = segmentId ?: segments.firstOrNull()?.id
        // A null material removes the background.
        if (background == null) {
            updateScene(sceneId) { scene -> updateSegment(scene, segId) { it.copy(bg = null) } }
        } else {
            // Same width-over-height ratio as in replaceMedia, or null when the size is unknown.
            val ratio = if ((background.width ?: 0) > 0 && (background.height ?: 0) > 0) background.width!!.toFloat() / background.height!! else null
            // The background transform is built by MaterialSceneUpdate from the canvas size,
            // ratio, type and material. The type falls back to typeOf when not given.
            updateScene(sceneId, MaterialSceneUpdate(this, segId ?: return, canvasHeight.toFloat(), ratio, canvasWidth.toFloat(), type ?: typeOf(background), materialOf(background)))
        }
        refreshPreview()
    }

    /** The enter animation of the selected layer. */
    fun setTransition(type: Int?) {
        // Needs a selected scene and a selected layer; otherwise nothing changes.
        val sceneId = selectedSceneIdFlow.value ?: return
        val layerId = selectedLayerKeyFlow.value ?: return
        // A null type removes the enter transition.
        updateSceneLayer(sceneId, selectedSegmentIdFlow.value, layerId) { it.copy(transition_in = type?.let { t -> ProjectTransition(type = t) }) }
    }

    /** Subtitles on with these colours, or off (null colour). */
    fun updateSubtitle(sceneId: String, segments: List<ProjectSegment>, segmentId: String?, color: String?, outlineColor: String?) {
        // A null segmentId means the first of the given segments.
        val segId = segmentId ?: segments.firstOrNull()?.id
        // A null colour turns the subtitle off by dropping its style, and also its selection when
        // it was selected.
        if (color == null) {
            updateScene(sceneId) { scene -> updateSegment(scene, segId) { it.copy(ass_style = null) } }
            if (selectedLayerKeyFlow.value == "subtitle") selectedLayerKeyFlow.value = null
            refreshPreview()
        } else {
            // applySubtitleStyle creates the default box first when the segment has no subtitle
            // yet.
            applySubtitleStyle(sceneId, segId) { it.copy(primary_color = color, outline_color = outlineColor) }
        }
    }

    /** A text layer with this text across the canvas near its top (MaterialItemClickHandler's label kind). */
    fun addTextLayer(sceneId: String, segments: List<ProjectSegment>, segmentId: String?, text: String, canvasWidth: Int, canvasHeight: Int) {
        // The handler receives its own state holder for the segment id, so changes it makes there
        // do not reach the caller.
        MaterialItemClickHandler(canvasWidth, canvasHeight, 1, androidx.compose.runtime.mutableStateOf(segmentId), this, sceneId, segments).invoke(text)
    }

    /** A text layer from a text-style template. */
    fun addStyledTextLayer(sceneId: String, segments: List<ProjectSegment>, segmentId: String?, style: MaterialItem, canvasWidth: Int, canvasHeight: Int) {
        // A null segmentId means the first of the given segments.
        addTemplateLayer(sceneId, segmentId ?: segments.firstOrNull()?.id, style, canvasWidth, canvasHeight)
    }

    /** New text for a text layer, or for the subtitle sample. */
    fun updateLayerText(isTextLayer: Boolean, sceneId: String, segments: List<ProjectSegment>, segmentId: String?, layerId: String?, text: String) {
        // Only text layers with an id change; the subtitle sample is not edited here.
        if (!isTextLayer || layerId == null) return
        // A layer without text gets a new ProjectText holding only this text.
        updateSceneLayer(sceneId, segmentId ?: segments.firstOrNull()?.id, layerId) { it.copy(text = (it.text ?: ProjectText()).copy(text = text)) }
    }

    /** A new font style for the subtitle or a text layer. */
    fun updateAssStyle(sceneId: String, segments: List<ProjectSegment>, current: ProjectAssStyle?, segment: ProjectSegment?, segmentId: String?, layerId: String?, style: ProjectAssStyle) {
        // The segment id comes from the argument, then the given segment, then the first segment.
        val segId = segmentId ?: segment?.id ?: segments.firstOrNull()?.id
        // No layer, or the subtitle key, sets the subtitle style; otherwise the style goes to that
        // layer's text.
        if (layerId == null || layerId == "subtitle") {
            applySubtitleStyle(sceneId, segId) { style }
        } else {
            updateSceneLayer(sceneId, segId, layerId) { it.copy(text = (it.text ?: ProjectText()).copy(ass_style = style)) }
        }
    }

    /**
     * Shared path for avatar edits: the transform may return null to remove the avatar, and the
     * preview is refreshed afterwards.
     */
    private fun updateAvatarOf(sceneId: String, segments: List<ProjectSegment>, segmentId: String?, transform: (ProjectAvatar?) -> ProjectAvatar?) {
        updateScene(sceneId) { scene ->
            updateSegment(scene, segmentId ?: segments.firstOrNull()?.id) { it.copy(avatar = transform(it.avatar)) }
        }
        refreshPreview()
    }

    /** Another digital human (and character) for the segment, shown at its video's size. */
    fun changeAvatar(sceneId: String, segments: List<ProjectSegment>, segmentId: String?, humanId: Int?, character: String?, detail: DigitalHumanDetail?) {
        // The detail is stored first, so panels reading digitalHumanDetail see the new human.
        digitalHuman.value = detail
        // The video url prefers video_url_v2 and keeps the old material when the detail has
        // neither url. The alpha picture is cleared.
        updateAvatarOf(sceneId, segments, segmentId) { avatar ->
            (avatar ?: ProjectAvatar()).copy(
                digital_human_id = humanId,
                character = character,
                // The last digital human's character picture goes with it.
                character_info = null,
                digital_human = (detail?.video_url_v2 ?: detail?.video_url)?.let { ProjectMaterial(url = it) } ?: avatar?.digital_human,
                digital_human_alpha = null,
            )
        }
        // Selection uses the avatar id format of refreshPreview.
        selectedLayerKeyFlow.value = "avatar-${humanId ?: "0"}"
    }

    /** Another character of the segment's digital human: its identifier, and its picture for the preview. */
    fun changeAvatarCharacter(sceneId: String, segments: List<ProjectSegment>, segmentId: String?, character: DigitalHuman.Character) {
        // A segment without an avatar keeps none; only an existing avatar gets the character.
        updateAvatarOf(sceneId, segments, segmentId) { avatar ->
            avatar?.copy(character = character.identifier, character_info = ProjectCharacterInfo(character.display_url, character.name))
        }
    }

    /**
     * A segment without an avatar keeps none.
     */
    fun setAvatarDrivingDisabled(sceneId: String, segments: List<ProjectSegment>, segmentId: String?, disabled: Boolean) {
        updateAvatarOf(sceneId, segments, segmentId) { it?.copy(disable_driving = disabled) }
    }

    /**
     * Clears the selection only when an avatar was selected.
     */
    fun removeAvatar(sceneId: String, segments: List<ProjectSegment>, segmentId: String?) {
        updateAvatarOf(sceneId, segments, segmentId) { null }
        // Any key starting with "avatar-" counts as an avatar selection.
        if (selectedLayerKeyFlow.value?.startsWith("avatar-") == true) selectedLayerKeyFlow.value = null
    }

    /**
     * Asks for the segment's digital human without its background, then fetches the cut-out image
     * (removeBackground) that the preview shows.
     */
    fun removeAvatarBackground(sceneId: String?, segments: List<ProjectSegment>, segmentId: String?) {
        // A null segmentId means the first of the given segments.
        val segId = segmentId ?: segments.firstOrNull()?.id
        // The segment is edited by DecorationOrAvatarLambda(1, true), whose result is cast to
        // ProjectSegment.
        updateScene(sceneId ?: return) { scene -> updateSegment(scene, segId) { DecorationOrAvatarLambda(1, true).invoke(it) as ProjectSegment } }
        refreshPreview()
        // Reads the scene again after the edit; without the scene or an avatar id no fetch starts.
        val scene = scenesState.value.firstOrNull { it.id == sceneId } ?: return
        val avatarId = scene.segments?.firstOrNull { it.id == segId }?.avatar?.digital_human_id ?: return
        // The fetch runs in launchTask after the local edit has already been shown.
        launchTask({ removeBackground(avatarId, scene, segId) })
    }

    /** Loads a digital human's detail for the avatar panel; onLoaded gets it, or null on failure. */
    fun loadDigitalHuman(humanId: Int, character: String?, onLoaded: (DigitalHumanDetail?) -> Unit) {
        // A failed answer stores and hands on null, and an exception in the task calls
        // onLoaded(null) too.
        launchTask({
            val response = ProjectRepository.getDigitalHumanDetail(humanId)
            val detail = if (response.isSuccess) response.result?.digital_human else null
            digitalHuman.value = detail
            onLoaded(detail)
        }, { onLoaded(null) })
    }

    /**
     * The segment's voice. The speed is not kept: the project's voice has no field for it, and the
     * voice panel hands null.
     */
    fun changeVoice(sceneId: String, segments: List<ProjectSegment>, segmentId: String?, voice: ProjectTtsVoice?, speed: Float?) {
        // A segment without text gets a new text holding only the voice; the preview is not
        // refreshed.
        updateScene(sceneId) { scene ->
            updateSegment(scene, segmentId ?: segments.firstOrNull()?.id) { segment ->
                segment.copy(text = (segment.text ?: ProjectSegmentText()).copy(tts_voice = voice))
            }
        }
    }

    /**
     * Stores the raw text. submitProjectUpdate later strips markup from it and keeps the original
     * as source_html.
     */
    fun updateSourceText(sceneId: String, segments: List<ProjectSegment>, segmentId: String?, text: String) {
        updateScene(sceneId) { scene ->
            updateSegment(scene, segmentId ?: segments.firstOrNull()?.id) { segment ->
                segment.copy(text = (segment.text ?: ProjectSegmentText()).copy(source_text = text))
            }
        }
    }

    /**
     * A null material removes the segment's audio.
     */
    fun updateAudio(sceneId: String, segments: List<ProjectSegment>, segmentId: String?, audio: ProjectMaterial?) {
        updateScene(sceneId) { scene -> updateSegment(scene, segmentId ?: segments.firstOrNull()?.id) { it.copy(audio = audio) } }
    }

    /** 1 speaks an uploaded audio, 2 reads the text with the voice. */
    fun updateSegmentType(sceneId: String, segments: List<ProjectSegment>, segmentId: String?, type: Int) {
        // submitProjectUpdate may still change the type on save, for example 2 without text
        // becomes 3.
        updateScene(sceneId) { scene -> updateSegment(scene, segmentId ?: segments.firstOrNull()?.id) { it.copy(type = type) } }
    }

    /**
     * Without a layer key nothing changes. "bg" edits the background's video, and other keys edit
     * a patch.
     */
    private fun updateVideoStyle(sceneId: String, segmentId: String?, segments: List<ProjectSegment>, layerId: String?, transform: (ProjectVideoStyle) -> ProjectVideoStyle) {
        val id = layerId ?: return
        val segId = segmentId ?: segments.firstOrNull()?.id
        // A background or layer without video stays without one; a missing style starts from the
        // default.
        if (id == "bg") {
            updateScene(sceneId) { scene ->
                updateSegment(scene, segId) { seg -> seg.copy(bg = seg.bg?.let { bg -> bg.copy(video = bg.video?.copy(style = transform(bg.video.style ?: ProjectVideoStyle()))) }) }
            }
            refreshPreview()
        } else {
            // updateSceneLayer refreshes the preview itself.
            updateSceneLayer(sceneId, segId, id) { layer -> layer.copy(video = layer.video?.copy(style = transform(layer.video.style ?: ProjectVideoStyle()))) }
        }
    }

    /**
     * Goes through updateVideoStyle, so "bg" targets the background.
     */
    fun setVideoLoop(sceneId: String, segmentId: String?, segments: List<ProjectSegment>, layerId: String?, loop: Boolean) {
        updateVideoStyle(sceneId, segmentId, segments, layerId) { it.copy(loop = loop) }
    }

    /**
     * Same path as setVideoLoop.
     */
    fun setVideoMute(sceneId: String, segmentId: String?, segments: List<ProjectSegment>, layerId: String?, mute: Boolean) {
        updateVideoStyle(sceneId, segmentId, segments, layerId) { it.copy(mute = mute) }
    }

    // The segment's avatar, voice and script; packaging and generate

    /**
     * Asks the service to make the project's video in mode; onSuccess gets the creation, onError
     * runs on an error answer or a failed request.
     */
    fun generateScenes(projectId: String, mode: String, onError: () -> Unit, onSuccess: (ProjectCreationResponse?) -> Unit) {
        // An unsuccessful result or a failure inside the task both call onError.
        launchTask({
            val response = ProjectRepository.generateScenes(projectId, mode)
            if (response.isSuccess) onSuccess(response.result) else onError()
        }, { onError() })
    }

    /**
     * Factories for new ids, segments and scenes.
     */
    companion object {
        @JvmStatic
        fun newSegment(): ProjectSegment {
            // A new segment has type 0, no layers and a fresh id.
            return ProjectSegment(
                id = randomId(),//每个片段生成唯一id
                type = 0,
                patches = emptyList()
            )
        }

        /**
         * 16 characters from a 62-character alphabet, drawn with kotlin.random.Random.
         */
        @JvmStatic
        fun randomId(): String {
            val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
            val builder = StringBuilder(16)
            // Each pass adds one character picked at random from the alphabet.
            repeat(16) {
                builder.append(chars[Random.nextInt(chars.length)])
            }
            return builder.toString()
        }

        /**
         * A new scene holds one new segment, so updateSegment has a segment to edit.
         */
        @JvmStatic
        fun newScene(): ProjectScene {
            return ProjectScene(
                id = randomId(),//每个场景id
                segments = listOf(newSegment())
            )
        }
    }
}
