/*
 * Parses the custom_assets JSON array of a campaign into a list of CustomAsset values,
 * asynchronously. Each array entry becomes its own AsyncResult. String assets complete at once.
 * Image assets complete when the ImageLoader finishes, and their wrapping runs on the executor.
 * Unusable entries complete with null. All results are then combined and mapped to the final list
 * by AssetListMapper on the same executor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CustomAssetsParser {

  public final Executor executor;
  public final ImageLoader imageLoader;

  public CustomAssetsParser(Executor executor, ImageLoader imageLoader) {
    this.executor = executor;
    this.imageLoader = imageLoader;
  }

  public final AsyncResult parseCustomAssets(JSONObject campaignJson, String campaignId) {
    JSONArray assetsJson = campaignJson.optJSONArray("custom_assets");
    // A missing custom_assets field, or one that is not an array, gives an already completed empty
    // list.
    if (assetsJson == null) {
      return AsyncResults.completed(Collections.emptyList());
    }

    List<AsyncResult> parsers = new ArrayList<>();
    for (int i = 0, size = assetsJson.length(); i < size; i++) {
      JSONObject json = assetsJson.optJSONObject(i);
      AsyncResult parsedAsset;
      // Entries that are not objects, like those with an unknown type, still add a null result,
      // keeping one result per array entry.
      if (json == null) {
        parsedAsset = AsyncResults.completed(null);
      } else {
        String name = json.optString("name");
        if (name == null) {
          parsedAsset = AsyncResults.completed(null);
        } else {
          String type = json.optString("type");
          if ("string".equals(type)) {
            String value = json.optString("string_value");
            parsedAsset = AsyncResults.completed(new CustomAsset(name, value));
          } else if ("image".equals(type)) {
            parsedAsset =
                AsyncResults.transform(
                    imageLoader.loadImage(json, "image_value"),
                    new ResultFunction<ImageResult, CustomAsset>() {
                      @Override
                      public CustomAsset apply(ImageResult image) {
                        return new CustomAsset(name, image);
                      }
                    },
                    executor);
          } else {
            parsedAsset = AsyncResults.completed(null);
          }
        }
      }
      parsers.add(parsedAsset);
    }
    return AsyncResults.transform(AsyncResults.combine(parsers), AssetListMapper.FUNCTION, executor);
  }
}
