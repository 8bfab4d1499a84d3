package unnamed;

/**
 * One grid entry: a category in MainActivity or a channel in ChannelsActivity. channels holds the
 * entry's nested list as JSON text.
 */
public class ChannelItem {
	private String type;
	private String name;
	private String url;
	private String img;
	private String channels;

	public ChannelItem(int id, String type, String name, String url, String img, String channels) {
		this.type = type;
		this.name = name;
		this.url = url;
		this.img = img;
		this.channels = channels;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public String getImg() {
		return img;
	}

	public String getChannels() {
		return channels;
	}
}
