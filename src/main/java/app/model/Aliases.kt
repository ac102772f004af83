package app.model

// Names some Kotlin callers use for the same server objects. Java callers use the class names.

/** galleryGet's `data` (GalleryCommentFragment). */
typealias GalleryData = GalleryImage

/** userFollowList rows (VoiceMessageCheckDialog). */
typealias FollowListItemData = ChannelItem3

/** result/msg responses of commentWrite, commentDelete, storyDel, galleryDelete, userFollowingAdd/Del. */
typealias CommonResponse = ApiResponse2
