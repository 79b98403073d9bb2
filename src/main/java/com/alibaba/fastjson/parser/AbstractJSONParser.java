/*
 * Recursive-descent parser for JSON values, reading tokens from the lexer that the subclass
 * returns through getLexer; the lexer also holds the feature flags. parse dispatches on the
 * current token to scalars, sets, arrays or objects. parseArray loops over elements and recurses
 * for nested arrays and objects, while object parsing itself is left to subclasses. Each value
 * method expects the lexer to sit on the value's first token and advances it past the value.
 */
package com.alibaba.fastjson.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.TreeSet;

public abstract class AbstractJSONParser {

	public abstract Object parseObject(Map map, Object fieldName);

	public Object parseObject(Map map) {
		return parseObject(map, (Object) null);
	}

	public JSONObject parseObject() {
		JSONObject json = new JSONObject();
		parseObject(json);
		return json;
	}

	public final void parseArray(Collection array) {
		parseArray(array, null);
	}

	/**
	 * A leading SET or TREE_SET token is skipped here too, so callers may pass the lexer either
	 * before or after that marker.
	 */
	public final void parseArray(Collection array, Object fieldName) {
		JSONLexer lexer = getLexer();

		if (lexer.token() == JSONToken.SET || lexer.token() == JSONToken.TREE_SET) {
			lexer.nextToken();
		}

		if (lexer.token() != JSONToken.LBRACKET) {
			throw new JSONException("syntax error, expect [, actual " + JSONToken.name(lexer.token()));
		}
		// The loop ends only at the closing bracket. Elements are added in order, and a comma
		// after an element is consumed before the next round.
		for (lexer.nextToken(4);;) {
			// With AllowArbitraryCommas, runs of commas such as [1,,2] are skipped, giving two
			// elements rather than reaching parse and failing there.
			if (isEnabled(Feature.AllowArbitraryCommas)) {
				while (lexer.token() == JSONToken.COMMA)
					lexer.nextToken();
			}
			Object value = null;
			switch (lexer.token()) {
			case JSONToken.LBRACKET:
				JSONArray array2 = new JSONArray();
				parseArray(array2);
				value = array2;
				break;
			case JSONToken.LBRACE:
				JSONObject object = new JSONObject();
				value = parseObject(object);
				break;
			case JSONToken.LITERAL_INT:
				value = lexer.integerValue();
				lexer.nextToken(16);
				break;
			case JSONToken.LITERAL_FLOAT:
				if (lexer.isEnabled(Feature.UseBigDecimal))
					value = lexer.decimalValue(true);
				else {
					value = lexer.decimalValue(false);
				}
				lexer.nextToken(16);
				break;
			case JSONToken.LITERAL_STRING:
				String stringLiteral = lexer.stringVal();
				value = stringLiteral;
				lexer.nextToken(16);
				// Date detection uses a separate scanner over the string text, leaving the main
				// lexer's position unchanged. A string that the scanner recognizes as an ISO-8601
				// date becomes a Date, and any other string stays a String.
				if (lexer.isEnabled(Feature.AllowISO8601DateFormat)) {
					JSONScanner iso8601Lexer = new JSONScanner(stringLiteral);
					if (iso8601Lexer.scanISO8601DateIfMatch())
						value = iso8601Lexer.getCalendar().getTime();
				}
				break;
			case JSONToken.NULL:
				value = null;
				lexer.nextToken(4);
				break;
			case JSONToken.TRUE:
				value = Boolean.TRUE;
				lexer.nextToken(16);
				break;
			case JSONToken.FALSE:
				value = Boolean.FALSE;
				lexer.nextToken(16);
				break;
			// An empty array ends here, and so does a trailing comma as in [1,], because that
			// comma was already consumed after the last element.
			case JSONToken.RBRACKET:
				lexer.nextToken(16);
				return;
			default:
				// Any other token goes through parse, which handles the set and new-date forms and
				// throws for anything else.
				value = parse();
				break;
			}

			array.add(value);

			if (lexer.token() == JSONToken.COMMA)
				lexer.nextToken(4);
		}
	}

	public Object parse() {
		return parse(null);
	}

	/**
	 * Reads exactly one value at the current token. SET and TREE_SET produce a HashSet or TreeSet
	 * filled by parseArray, and fieldName is only passed on to nested parsers.
	 */
	public Object parse(Object fieldName) {
		JSONLexer lexer = getLexer();
		switch (lexer.token()) {
		case JSONToken.SET:
			lexer.nextToken();
			HashSet set = new HashSet();
			parseArray(set, fieldName);
			return set;
		case JSONToken.TREE_SET:
			lexer.nextToken();
			TreeSet treeSet = new TreeSet();
			parseArray(treeSet, fieldName);
			return treeSet;
		case JSONToken.LBRACKET:
			JSONArray array = new JSONArray();
			parseArray(array, fieldName);
			return array;
		case JSONToken.LBRACE:
			JSONObject object = new JSONObject();
			return parseObject(object, fieldName);
		case JSONToken.LITERAL_INT:
			Object intValue = lexer.integerValue();
			lexer.nextToken();
			return intValue;
		case JSONToken.LITERAL_FLOAT:
			Object value = lexer.decimalValue(isEnabled(Feature.UseBigDecimal));
			lexer.nextToken();
			return value;
		case JSONToken.LITERAL_STRING:
			String stringLiteral = lexer.stringVal();
			lexer.nextToken(JSONToken.COMMA);

			Object strValue = stringLiteral;
			if (lexer.isEnabled(Feature.AllowISO8601DateFormat)) {
				JSONScanner iso8601Lexer = new JSONScanner(stringLiteral);
				if (iso8601Lexer.scanISO8601DateIfMatch()) {
					strValue = iso8601Lexer.getCalendar().getTime();
				}
			}
			return strValue;
		case JSONToken.NULL:
			lexer.nextToken();
			return null;
		case JSONToken.TRUE:
			lexer.nextToken();
			return Boolean.TRUE;
		case JSONToken.FALSE:
			lexer.nextToken();
			return Boolean.FALSE;
		// Parses the form new Name(millis). The name is ignored and the integer becomes the Date's
		// time, so new Date(1000) yields a Date of 1000 ms.
		case JSONToken.NEW: {
			lexer.nextToken(JSONToken.IDENTIFIER);
			if (lexer.token() != JSONToken.IDENTIFIER) {
				throw new JSONException("syntax error");
			}
			lexer.nextToken(JSONToken.LPAREN);
			accept(JSONToken.LPAREN);
			long time = lexer.integerValue().longValue();
			accept(JSONToken.LITERAL_INT);
			accept(JSONToken.RPAREN);
			return new Date(time);
		}
		// Blank input yields null; any other EOF falls through to the error below.
		case JSONToken.EOF:
			if (lexer.isBlankInput()) {
				return null;
			}
		default:
			throw new JSONException("TODO " + lexer.tokenName() + " " + lexer.stringVal());
		}
	}

	/**
	 * Must return the same lexer on every call, since token position and feature flags are read
	 * from it across these methods.
	 */
	public abstract JSONLexer getLexer();

	public void config(Feature feature, boolean state) {
		JSONLexer lexer = getLexer();
		lexer.config(feature, state);
	}

	public boolean isEnabled(Feature feature) {
		JSONLexer lexer = getLexer();
		return lexer.isEnabled(feature);
	}

	public final void accept(int token) {
		JSONLexer lexer = getLexer();
		if (lexer.token() == token) {
			lexer.nextToken();
		} else {
			throw new JSONException("syntax error, expect " + JSONToken.name(token) + ", actual "
					+ JSONToken.name(lexer.token()));
		}
	}

	public void close() {
		JSONLexer lexer = getLexer();
		if (isEnabled(Feature.AutoCloseSource)) {
			if (lexer.token() != JSONToken.EOF) {
				throw new JSONException("not close json text, token : " + JSONToken.name(lexer.token()));
			}
		}
	}

}
