// Stand-in for Minecraft's ray test against entities.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class ProjectileUtil {
    /** The entity in the search box whose box, grown by 0.3, the segment from → to meets first; or null. */
    public static EntityHitResult m_37304_(Level level, Entity shooter, Vec3 from, Vec3 to, AABB searchBox, Predicate<Entity> filter) {
        Entity closest = null;
        double closestDistSq = Double.MAX_VALUE;
        for (Entity entity : level.m_6443_(Entity.class, searchBox, e -> e != shooter && filter.test(e))) {
            Optional<Vec3> hit = entity.m_20191_().m_82400_(0.3).clip(from, to);
            if (hit.isPresent() && from.distanceToSqr(hit.get()) < closestDistSq) {
                closestDistSq = from.distanceToSqr(hit.get());
                closest = entity;
            }
        }
        return closest == null ? null : new EntityHitResult(closest);
    }
}
