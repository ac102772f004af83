package app.model

/** A play-history row (storyPlayLists): a story plus its history number. */
class StoryItem2 : StoryItem() {
    var story_play_history_num: Int = 0
}
