/** Vertex coordinates and face data for one mesh. */
public final class MeshData {
	/** Vertex x coordinates. */
	public short[] vertexX;
	/** Vertex y coordinates. */
	public short[] vertexY;
	/** Face data. */
	public byte[] faceData;
}
