package care.liip.parents.data.local;

/**
 * An entity as a local save left it, with whether that save inserted a new row (created) or
 * changed an existing one (updated).
 */
public class PersistedEntity<T> {
    private T entity;
    private boolean created;
    private boolean updated;

    public PersistedEntity(T entity, boolean created, boolean updated) {
        this.entity = entity;
        this.created = created;
        this.updated = updated;
    }

    public T getEntity() {
        return entity;
    }

    public boolean isCreated() {
        return created;
    }

    @Override
    public String toString() {
        return "PersistedEntity{" +
                "entity=" + entity +
                ", created=" + created +
                ", updated=" + updated +
                '}';
    }
}
