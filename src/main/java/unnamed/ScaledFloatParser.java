/*
 * Reads one JSON number and multiplies it by the caller's scale, e.g. 12.5 with scale 2 gives 25;
 * INSTANCE holds no state.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.EOFException;

public class ScaledFloatParser implements FloatParser<Float> {

    public static final ScaledFloatParser INSTANCE = new ScaledFloatParser();

    @Override
    public Float parse(JsonReader jsonReader, float scale) throws EOFException, JsonParseException {
        return JsonUtils.readNumber(jsonReader) * scale;
    }
}
