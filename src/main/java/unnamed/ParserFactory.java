/*
 * Parses a string with its JSON through the held ResponseParser and wraps the result, a new
 * ResponseState and the raw string into a ParseResult; parse failures propagate as
 * ResponseParseException.
 */
package unnamed;

import org.json.JSONObject;

public final class ParserFactory  implements ResultFactory {
    public final ResponseParser provider;

    public ParserFactory(ResponseParser provider) {
	    this.provider = provider;
    }

    @Override
    public final ParseResult create(String str, JSONObject json) throws ResponseParseException {
	    ParsedResponse parsed = this.provider.parse(str, json);
        ResponseState state = new ResponseState();
	    return new ParseResult(parsed, state, str);
    }
}
