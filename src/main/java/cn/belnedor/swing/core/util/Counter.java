/*
 * Issues positive integer ids starting at 1 and reuses released ones before growing. next hands
 * out the smallest id held in removeSet, or else increments count. remove records an id within
 * 1..count as free, reset clears both, and print logs the issued, freed and still-held ids.
 */
package cn.belnedor.swing.core.util;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ArrayUtil;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Counter implements Serializable {
    private static final Logger log = LoggerFactory.getLogger(Counter.class);
    private AtomicInteger count;
    private Set<Integer> removeSet;

    public Counter() {
        this.count = new AtomicInteger();
        this.removeSet = new HashSet<>();
    }

    public int next() {
        if (removeSet.size() > 0) {
            // Scans upward so the smallest freed id comes first; with count 5 and {2,4} freed, the
            // calls return 2, then 4, then 6.
            for (int i = 1; i <= count.get(); i++) {
                if (removeSet.contains(i)) {
                    removeSet.remove(i);
                    return i;
                }
            }
            // Reached only when removeSet holds ids outside 1..count. remove rejects those, but
            // getRemoveSet exposes the live set.
            throw new IllegalArgumentException("removeSet 记录存在问题!");
        }
        return count.incrementAndGet();
    }

    public void remove(int id) {
        // Ids outside 1..count are only logged. Freeing an already freed id changes nothing,
        // because the set keeps one copy.
        if (id <= 0 || id > get()) {
            log.warn("counter check remove error ,expect {} in [0,{}]", id, get());
        } else {
            removeSet.add(id);
        }
    }

    public int get() {
        return count.get();
    }

    public void reset() {
        this.count.set(0);
        removeSet.clear();
    }

    public Set<Integer> getRemoveSet() {
        return this.removeSet;
    }

    public void print(){
        List<Integer> total = IntStream.rangeClosed(1, count.get()).boxed().collect(Collectors.toList());
        // The symmetric difference of the issued range and the freed set leaves the ids still
        // held; with count 4 and {2} removed, retain prints [1,3,4].
        Collection<Integer> dis = CollUtil.disjunction(total, removeSet);
        log.info("total : {} ,\nremove:{} ,\nretain:{}",
                ArrayUtil.toString(total), ArrayUtil.toString(removeSet), ArrayUtil.toString(dis));
    }
}
