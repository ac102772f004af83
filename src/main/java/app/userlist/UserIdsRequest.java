/*
 * Turns a list of user id strings into a JSON object with one key, "userIds", holding an array in
 * list order. For example, ["a","b"] gives {"userIds":["a","b"]}.
 */
package app.userlist;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserIdsRequest {

	/**
	 * The caller's list is kept as is, not copied, so later changes to it appear in the output. An
	 * empty list gives an empty array.
	 */
	private List userIds;

	public UserIdsRequest(List<String> userIds){
		this.userIds = userIds;
	}

	public String toJsonString() throws JSONException {
		return buildJson().toString();

	}

	private JSONObject buildJson() throws JSONException {

		JSONArray jsonArray = new JSONArray();
		for(String userId : (List<String>)userIds ){
			jsonArray.put(userId);
		}
		JSONObject jsonObject = new JSONObject()
				.put("userIds", jsonArray);
		return jsonObject;
	}


}
