package unnamed;

/**
 * One playlist row in CateActivity: the four "~"-separated parts of the item's name, its stream
 * URL and its image URL.
 */
public class PlaylistItem {
	private String name1;
	private String name2;
	private String name3;
	private String name4;
	private String imgurl;

	public PlaylistItem(int id, String name1, String name2, String name3, String name4,
			String extra, String url, String imgurl) {
		this.name1 = name1;
		this.name2 = name2;
		this.name3 = name3;
		this.name4 = name4;
		this.imgurl = imgurl;
	}

	public String getName1() {
		return name1;
	}

	public String getName2() {
		return name2;
	}

	public String getName3() {
		return name3;
	}

	public String getName4() {
		return name4;
	}

	public String getImgurl() {
		return imgurl;
	}
}
