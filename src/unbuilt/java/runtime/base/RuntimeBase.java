/*
 * Final subclass of RuntimeBaseParent that adds no members.
 */
package runtime.base;

import core.RuntimeBaseParent;

public final class RuntimeBase extends RuntimeBaseParent {
}
