/*
 * Single-operation contract for purging historic stored records, implemented by HistoricCleaner.
 */
package care.liip.parents.domain.cleaner;

public interface IHistoricCleaner {

    void clean();
}
