/*
 * Builds key=value text on a wrapped writer, joining pairs with & and naming each key by a stack
 * of dotted prefixes. For example, after pushPrefix("items", 0) and pushPrefix("price"), a second
 * pair print("amount", "5") writes &items[0].price.amount=5. Each push must be matched by
 * popPrefix, and null values are skipped entirely.
 */
package fr.ralronix.tool.util;

import fr.ralronix.tool.type.DateOnly;
import fr.ralronix.tool.xml.XmlUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.Date;
import java.util.LinkedList;

public class ResponseWriter extends Writer {
	private PrintWriter out;
	private Writer target;
	/**
	 * Set after the first pair, so the & separator goes only between pairs. Text sent through
	 * write does not set it.
	 */
	private boolean notEmpty = false;
	private LinkedList<String> prefixes = new LinkedList<String>();

	public ResponseWriter(Writer out) {
		this.target = out;
		this.out = new PrintWriter(out);
	}

	// Writes "&prefix1.prefix2.key=value"; the value is written as given, without encoding
	public void print(String key, String value) {
		if (value == null) {
			return;
		}
		if (notEmpty) {
			out.print("&");
		}
		for (String prefix : prefixes) {
			out.print(prefix);
			out.print(".");
		}
		out.print(key);
		out.print("=");
		out.print(value);
		notEmpty = true;
	}

	public void pushPrefix(String prefix) {
		prefixes.addLast(prefix);
	}

	public void pushPrefix(String prefix, int index) {
		prefixes.addLast(prefix + "[" + index + "]");
	}

	public String popPrefix() {
		return prefixes.removeLast();
	}

	public void print(String key, Date value) {
		if (value == null) {
			return;
		}
		// DateOnly values get the date-only ISO format and any other Date the date-time one. The
		// formatted text goes to the String overload, so it is not URL-encoded.
		if (DateOnly.class.isAssignableFrom(value.getClass())) {
			print(key, XmlUtils.getIsoDateFormat().format(value));
		} else {
			print(key, XmlUtils.getIsoDateTimeFormat().format(value));
		}
	}

	// Writes the URL-encoded string form of the value
	public void print(String key, Object value) {
		if (value == null) {
			return;
		}
		try {
			print(key, URLEncoder.encode(value.toString(), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Unexpected exception", e);
		}
	}

	@Override
	public void close() throws IOException {
		out.close();
		checkError();
	}

	@Override
	public void flush() throws IOException {
		out.flush();
		checkError();
	}

	@Override
	public void write(char[] cbuf, int off, int len) throws IOException {
		out.write(cbuf, off, len);
	}

	// PrintWriter keeps write errors to itself; flush and close throw them as the Writer contract asks
	private void checkError() throws IOException {
		if (out.checkError()) {
			throw new IOException("Failed to write the response");
		}
	}

	@Override
	public String toString() {
		return target.toString();
	}
}
