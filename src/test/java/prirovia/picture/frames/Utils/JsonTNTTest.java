package prirovia.picture.frames.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import prirovia.picture.frames.Objects.ItemImage;
import prirovia.picture.frames.Objects.ItemMenu;

@RunWith(RobolectricTestRunner.class)
public class JsonTNTTest {
	@Test
	public void menuItemsAreReadFromTheArray() {
		ArrayList<ItemMenu> menus = JsonTNT.getMenuItemList(
				"[{\"id\":\"7\",\"name\":\"Love\",\"icon\":\"http://x/love.png\"},"
						+ "{\"id\":\"8\",\"name\":\"Birthday\",\"icon\":\"http://x/b.png\"}]", null);
		assertEquals(2, menus.size());
		assertEquals("7", menus.get(0).getMenuId());
		assertEquals("Love", menus.get(0).getMenuName());
		assertEquals("http://x/b.png", menus.get(1).getImageLink());
	}

	@Test
	public void clipsAreReadUntilAnItemLacksAField() {
		ArrayList<ItemImage> clips = JsonTNT.getClipsList(
				"[{\"id\":\"1\",\"name\":\"One\",\"link\":\"http://x/1\",\"views\":\"3\",\"duration\":\"10\"},"
						+ "{\"id\":\"2\",\"name\":\"Two\",\"link\":\"http://x/2\",\"views\":\"4\"},"
						+ "{\"id\":\"3\",\"name\":\"Three\",\"link\":\"http://x/3\",\"views\":\"5\",\"duration\":\"9\"}]", null);
		assertEquals(1, clips.size());
		assertEquals("http://x/1", clips.get(0).getLink());
	}

	@Test
	public void badInputGivesEmptyLists() {
		assertTrue(JsonTNT.getMenuItemList("{\"id\":\"7\"}", null).isEmpty());
		assertTrue(JsonTNT.getMenuItemList("[not json", null).isEmpty());
		assertTrue(JsonTNT.getClipsList(null, null).isEmpty());
	}
}
