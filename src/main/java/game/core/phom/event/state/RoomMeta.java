package game.core.phom.event.state;

/**
 * Room info of a Phom table state: the host, the room id and the room name.
 */
public class RoomMeta {

	/**
	 * All three fields stay null when the table state does not carry them.
	 */
	private Integer hostId;
	private Integer id;
	private String name;

	public Integer getHostId() {
		return hostId;
	}

	public void setHostId(Integer hostId) {
		this.hostId = hostId;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
