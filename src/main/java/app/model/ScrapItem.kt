package app.model

/** A scrapped story row (storyScrapLists): a StoryItem, which the playlist panel and the player queue take. */
class ScrapItem : StoryItem() {
    var story_scrap_num: Int = 0
}
