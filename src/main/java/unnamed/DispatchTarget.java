/*
 * One no-argument, no-result call to trigger a dispatch.
 */
package unnamed;

public interface DispatchTarget {

    void dispatch();
}
