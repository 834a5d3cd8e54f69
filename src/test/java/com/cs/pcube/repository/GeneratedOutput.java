package com.cs.pcube.repository;

import com.cs.pcube.repository.start.GenerateFiles;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONException;

/**
 * Test helper: runs the generator as the start does, on input/project.pcube, and reads what it
 * wrote under output/.
 */
public class GeneratedOutput {

	public static void generate() throws IOException, JSONException {
		// Writes the whole project afresh under output/ each time it is called.
		new GenerateFiles().generateAllFiles(0);
	}

	public static String read(String path) throws IOException {
		// Paths are relative to output/ in the working directory, and the bytes are decoded as
		// UTF-8.
		return new String(Files.readAllBytes(Paths.get("output", path)), "UTF-8");
	}

	/**
	 * The part of text from start up to and including the first end after it.
	 */
	public static String section(String text, String start, String end) {
		// Only the first occurrence of start counts. The end is searched from there, so an earlier
		// end is ignored.
		int from = text.indexOf(start);
		if (from < 0) {
			throw new AssertionError("missing: " + start);
		}
		return text.substring(from, text.indexOf(end, from) + end.length());
	}
}
