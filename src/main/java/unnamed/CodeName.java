/*
 * Immutable code and name pair whose sequence is always zero.
 */
package unnamed;

public final class CodeName {

	public final String code;
	public final String name;
	public final long sequence;

	public CodeName(String code, String name) {
		this.code = code;
		this.name = name;
		this.sequence = 0;
	}
}
