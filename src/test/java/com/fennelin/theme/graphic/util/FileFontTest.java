/*
 * Checks, under Robolectric, that FileUtil writes and reads whole text files, that the debug
 * Properties class stores to disk and loads back, and that a missing font gives null or leaves a
 * Paint's typeface as it was.
 */
package com.fennelin.theme.graphic.util;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.fennelin.theme.graphic.node.GNode;
import com.fennelin.theme.graphic.util.debug.Properties;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileFontTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	Context ctx = RuntimeEnvironment.getApplication();

	@Test
	public void writesAndReadsFiles() {
		// The path runs through two folders that do not exist yet, so write has to create them for
		// the read to match.
		String f = new File(tmp.getRoot(), "a/b/c.txt").getPath();
		// The text is 3004 characters with a line break, so read must return it whole, newline
		// included.
		String big = new String(new char[3000]).replace('\0', 'x') + "\nend";
		FileUtil.write(big, f);
		assertEquals(big, FileUtil.read(f));
		// Writing a shorter text over the same file must replace it, not append to it or leave the
		// old tail.
		FileUtil.write("y", f);
		assertEquals("y", FileUtil.read(f));
		// A file that does not exist reads as the empty string.
		assertEquals("", FileUtil.read(new File(tmp.getRoot(), "none").getPath()));
	}

	@Test
	public void propertiesPersist() throws Exception {
		File f = new File(tmp.getRoot(), "d/p.properties");
		Properties p = new Properties(f);
		assertTrue(p.isEmpty());
		p.setProperty("k", "v");
		p.store(null);
		assertTrue(FileUtil.read(f.getPath()).startsWith("#power by Properties"));
		// A second Properties on the same file sees the key, so the value came from disk and not
		// from the first instance.
		assertEquals("v", new Properties(f).getProperty("k"));
	}

	@Test
	public void missingFonts() {
		assertNull(FontUtil.getFont("nope", ctx));
		GNode n = new GNode(ctx) {
			public void doDraw(Canvas c) {
			}

			public void release() {
			}
		};
		assertNull(n.createFont("nope.ttf"));
		Paint p = new Paint();
		p.setTypeface(Typeface.MONOSPACE);
		// An unknown font name leaves the Paint's typeface in place instead of clearing it.
		n.setTypeFace("nope", p);
		assertSame(Typeface.MONOSPACE, p.getTypeface());
	}
}
