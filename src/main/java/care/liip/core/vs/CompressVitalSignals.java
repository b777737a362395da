package care.liip.core.vs;

import care.liip.core.entities.IVitalSignals;
import care.liip.core.vs.filter.IFilterMethod;
import care.liip.core.vs.group.IGroupMethod;
import care.liip.core.vs.resume.IResumeMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * Implementation of {@link ICompressVitalSignals}. Compress the vital signals
 * with 3 defined components :
 * <ul>
 *     <li>grouped by time</li>
 *     <li>filtered to remove invalid values.</li>
 *     <li>resume to retain the most relevant information</li>
 * </ul>
 */
public class CompressVitalSignals implements ICompressVitalSignals {

    /**
     * The group component.
     */
    private IGroupMethod groupMethod;

    /**
     * The component to filter Hr.
     */
    private IFilterMethod filterHrMethod;

    /**
     * The component to filter SpO2.
     */
    private IFilterMethod filterSpO2Method;

    /**
     * The component to filter Temperature.
     */
    private IFilterMethod filterTemperatureMethod;

    /**
     * The component to resume after group and filter.
     */
    private IResumeMethod resumeMethod;

    /**
     * Constructor.
     * @param groupMethod the component to group the vital signals.
     * @param filterHrMethod the component to filter Hr vital signals.
     * @param filterSpO2Method the component to filter SpO2 vital signals.
     * @param filterTemperatureMethod the component to filter Temeprature vital signals.
     * @param resumeMethod the component to resume.
     */
    public CompressVitalSignals(IGroupMethod groupMethod, IFilterMethod filterHrMethod,
                                IFilterMethod filterSpO2Method, IFilterMethod
                                        filterTemperatureMethod, IResumeMethod resumeMethod) {
        this.groupMethod = groupMethod;
        this.filterHrMethod = filterHrMethod;
        this.filterSpO2Method = filterSpO2Method;
        this.filterTemperatureMethod = filterTemperatureMethod;
        this.resumeMethod = resumeMethod;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<IVitalSignals> compress(List<IVitalSignals> vsList) {
        // List kept free of duplicated items
        List<IVitalSignals> resultSet = new ArrayList<IVitalSignals>();

        // Each group is filtered and resumed on its own. The map key is passed to the resume step
        // as that group's date.
        Set<Map.Entry<Date, List<IVitalSignals>>> entries = groupMethod.group(vsList).entrySet();
        for (Map.Entry<Date, List<IVitalSignals>> mapEntry : entries) {
            List<IVitalSignals> vs = filter(mapEntry.getValue());
            List<IVitalSignals> resumedList = resumeMethod.resume(vs, mapEntry.getKey());
            // Add non duplicated items to the result list
            for (IVitalSignals item : resumedList) {
                // contains() relies on the items' equals, so equal items resumed from different
                // groups are kept once. Each new item is checked against the whole result, so the
                // cost grows with the square of the result size.
                if (!resultSet.contains(item)) {
                    resultSet.add(item);
                }
            }
        }
        // Sort result list by date ascendant

        Collections.sort(resultSet, new Comparator<IVitalSignals>() {
            @Override
            public int compare(IVitalSignals first, IVitalSignals second) {
                // Because of this sort, the final order does not depend on the group map's
                // iteration order.
                return first.getDatetime().compareTo(second.getDatetime());
            }
        });
        return resultSet;
    }

    /**
     * Uses the filter methods to reduce the vital signals list and remove the invalid values.
     * @param vsList the vital signal list whose values wanted to be filtered.
     * @return the filtered vital signals list.
     */
    private List<IVitalSignals> filter(List<IVitalSignals> vsList) {
        // The filters run in a fixed chain: HR, then SpO2, then temperature. Each filter sees only
        // what the previous one kept, so an item dropped by the HR filter never reaches the
        // others.
        vsList = filterHrMethod.filter(vsList);
        vsList = filterSpO2Method.filter(vsList);
        return filterTemperatureMethod.filter(vsList);
    }
}
