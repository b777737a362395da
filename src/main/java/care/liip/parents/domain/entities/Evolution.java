/*
 * Three-valued trend that a Status stores in its indexed evolution column.
 */
package care.liip.parents.domain.entities;

public enum Evolution {
    IMPROVE, MAINTAIN, AGGRAVATE
}
