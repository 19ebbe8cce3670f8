package co.quanotro.hifly.ui.agent.viewmodel

/** The scene editor's bottom panels; at most one is open (SceneListViewModel.panel). */
enum class AgentPanel {
    TEXT,
    MEDIA,
    BACKGROUND,
    SUBTITLE,
    LAYER,
    SUBTITLE_FONT,
    AVATAR,
    VOICE,
    TEXT_EDIT,
    ANIMATE,
    MATERIALS,
}

/** Which way moveLayer swaps the selected layer: UP to the neighbour below in z, DOWN above. */
enum class LayerDirection {
    UP,
    DOWN,
}
