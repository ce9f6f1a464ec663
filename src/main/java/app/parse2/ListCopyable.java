package app.parse2;

import java.util.List;

/**
 * Objects that can produce a copy of themselves from a list.
 */
public interface ListCopyable {
	/**
	 * Returns Object; callers cast the result to the type they need.
	 */
	Object copy(List entity);
}
