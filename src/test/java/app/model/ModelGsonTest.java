package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;

public class ModelGsonTest {
    @Test
    public void readsServerKeysIntoTheModels() {
        Gson gson = new Gson();
        StoryItem story = gson.fromJson("{\"story_num\":12,\"story_tag\":\"a,b\",\"thumbnail_src\":\"t.jpg\","
                + "\"image_list\":[{\"thumbnail_src\":\"i.jpg\"}],\"isCreator\":\"y\",\"voice_src\":\"v.mp3\"}",
                StoryItem.class);
        assertEquals(12, story.getStory_num());
        assertEquals("a,b", story.getStory_tag());
        assertEquals("t.jpg", story.getThumbnail_src());
        assertEquals("i.jpg", story.getImage_list().get(0).getThumbnail_src());
        assertEquals("y", story.isCreator());
        assertNull(story.getStory_desc());

        StoryPlayResponse plays = gson.fromJson("{\"totalCount\":1,\"data\":[{\"story_num\":3,"
                + "\"story_play_history_num\":9}]}", StoryPlayResponse.class);
        StoryItem2 play = plays.getData().get(0);
        assertEquals(3, play.getStory_num());
        assertEquals(9, play.getStory_play_history_num());

        LiveConfigResponse config = gson.fromJson("{\"result\":true,\"data\":{\"room_title\":\"r\","
                + "\"type\":[\"x\"],\"target_cash_amount\":100}}", LiveConfigResponse.class);
        assertEquals("r", config.getData().getRoom_title());
        assertEquals(100, config.getData().getTarget_cash_amount());
    }
}
