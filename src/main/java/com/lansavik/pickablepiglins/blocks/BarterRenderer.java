/*
 * Draws the piglins held by a BarterBlockEntity as small models inside its block, on the client.
 * method_3569 fetches the list from getRenderers and picks a layout by its size: one piglin
 * centred, two on opposite edges, three at two corners and the opposite edge, or four at the
 * corners. Each layout reads the block's FACING value, moves and turns the matrix stack to a slot
 * for each piglin, scales by a factor from the first piglin, and draws through the cached
 * entityRenderer. Every draw sits inside two push/pop pairs, so the stack leaves each helper as it
 * entered.
 */
package com.lansavik.pickablepiglins.blocks;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1160;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4836;
import net.minecraft.class_827;
import net.minecraft.class_898;

/**
 * Loaded only in the client environment, because it reaches class_310 and the rendering types.
 */
@Environment(EnvType.CLIENT)
public class BarterRenderer implements class_827<BarterBlockEntity> {

    /**
     * Set on the first method_3569 call and reused after that; it is null until then, and every
     * helper relies on it having been set.
     */
    private class_898 entityRenderer;

    @Override
    public void method_3569(BarterBlockEntity barterBlockEntity, float partialTick, class_4587 matrixStack, class_4597 buffer, int light, int overlay) {
        // Fetched lazily from the class_310 instance returned by method_1551, so the lookup
        // happens only once per renderer.
        if (this.entityRenderer == null) this.entityRenderer =  class_310.method_1551().method_1561() ;

        List<class_4836> piglins = barterBlockEntity.getRenderers();
        // An absent or empty list draws nothing and leaves the matrix stack untouched.
        if (piglins == null || piglins.isEmpty()) return;

        // The list size selects the layout; sizes above four fall to the default branch and draw
        // nothing.
        switch(piglins.size()) {
            case(1):
                renderSingle(piglins.get(0), matrixStack, buffer, light, barterBlockEntity);
                break;
            case(2):
                renderDouble(piglins, matrixStack, buffer, light, barterBlockEntity);
                break;
            case(3):
                renderTriple(piglins, matrixStack, buffer, light, barterBlockEntity);
                break;
            case(4):
                renderQuad(piglins, matrixStack, buffer, light, barterBlockEntity);
                break;
            default:
                break;
        }

    }


    /**
     * Places one piglin at the block's centre, 0.25 up, turned by getRotation. Translating before
     * rotating makes the turn happen about the slot point, so the model turns in place. Scale
     * example: if method_17682 returns 2.0, scale is 0.5 / 2.0 = 0.25, so a model 2.0 units tall
     * is drawn 0.5 units tall.
     */
    private void renderSingle(class_4836 piglin, class_4587 matrixStack, class_4597 buffer, int light, BarterBlockEntity entity) {
        matrixStack.method_22903();
        float scale = 0.5f / piglin.method_17682();
        matrixStack.method_22904(0.5d, 0.25d, 0.5d);
        matrixStack.method_22907(class_1160.field_20704.method_23214(getRotation(entity)));
        // The inner push isolates the scale from the slot transform; the two pops at the end undo
        // the scale first, then the slot.
        matrixStack.method_22903();
        matrixStack.method_22905(scale, scale, scale);
        // method_3948 is set to false only for this draw and set back to true right after it.
        entityRenderer.method_3948(false);
        // All five numeric arguments are zero; position, turn and size come only from the
        // transforms pushed above.
        entityRenderer.method_3954(piglin, 0f,0f,0f,0f,0f, matrixStack, buffer, light);
        entityRenderer.method_3948(true);
        matrixStack.method_22909();
        matrixStack.method_22909();
    }


    /**
     * Draws the first two piglins on opposite edges of the block, 0.25 up. field_11039 and
     * field_11034 use the z axis, and field_11043 and the default use x. For example, field_11039
     * puts piglin 0 at x 0.5, z 0.75 turned 180 and piglin 1 at x 0.5, z 0.25 unturned. Each edge
     * slot always has the same angle, so FACING only decides which piglin goes where.
     */
    private void renderDouble(List<class_4836> piglins, class_4587 matrixStack, class_4597 buffer, int light, BarterBlockEntity entity) {
        class_4836 piglin = piglins.get(0);
        // Computed once from piglin 0 and reused for every piglin here, so all are drawn at that
        // size even if a later one reports a different method_17682.
        float scale = 0.5f / piglin.method_17682();
        // FACING is read from the block state; any value other than the three named cases takes
        // the default branch.
        class_2350 direction = entity.method_11010().method_11654(BarterBlock.FACING);
        matrixStack.method_22903();
        switch(direction) {
            case field_11039:
                matrixStack.method_22904(0.5d, 0.25d, 0.75d);
                matrixStack.method_22907(class_1160.field_20704.method_23214(180));
                break;
            case field_11043:
                matrixStack.method_22904(0.25d, 0.25d, 0.5d);
                matrixStack.method_22907(class_1160.field_20704.method_23214(-90));
                break;
            case field_11034:
                matrixStack.method_22904(0.5d, 0.25d, 0.25d);
                break;
            default:
                matrixStack.method_22904(0.75d, 0.25d, 0.5d);
                matrixStack.method_22907(class_1160.field_20704.method_23214(90));
                break;
        }
        // These pushes must be matched by the two pops below, or the next piglin and any later
        // draw would inherit this slot's offset and scale.
        matrixStack.method_22903();
        matrixStack.method_22905(scale, scale, scale);
        entityRenderer.method_3948(false);
        entityRenderer.method_3954(piglin, 0.0,0.0,0.0,0,0f, matrixStack, buffer, light);
        entityRenderer.method_3948(true);
        matrixStack.method_22909();
        matrixStack.method_22909();

        // The second slot starts again from the stack state the method was entered with, because
        // the first slot's transforms were fully popped.
        piglin = piglins.get(1);
        matrixStack.method_22903();
        switch(direction) {
            case field_11039:
                matrixStack.method_22904(0.5d, 0.25d, 0.25d);
                break;
            case field_11043:
                matrixStack.method_22904(0.75d, 0.25d, 0.5d);
                matrixStack.method_22907(class_1160.field_20704.method_23214(90));
                break;
            case field_11034:
                matrixStack.method_22904(0.5d, 0.25d, 0.75d);
                matrixStack.method_22907(class_1160.field_20704.method_23214(180));
                break;
            default:
                matrixStack.method_22904(0.25d, 0.25d, 0.5d);
                matrixStack.method_22907(class_1160.field_20704.method_23214(-90));
                break;
        }
        matrixStack.method_22903();
        matrixStack.method_22905(scale, scale, scale);
        entityRenderer.method_3948(false);
        entityRenderer.method_3954(piglin, 0.0,0.0,0.0,0,0f, matrixStack, buffer, light);
        entityRenderer.method_3948(true);
        matrixStack.method_22909();
        matrixStack.method_22909();
    }


    /**
     * Uses three slots: two corners turned by 45 or 135 degrees either way, and the midpoint of
     * the opposite edge turned by a multiple of 90. With field_11039 they are x 0.75, z 0.75 at
     * 135; x 0.75, z 0.25 at 45; and x 0.25, z 0.5 at -90. A slot's angle depends only on its
     * position, which makes every piglin face inward.
     */
    private void renderTriple(List<class_4836> piglins, class_4587 matrixStack, class_4597 buffer, int light, BarterBlockEntity entity) {
        class_4836 piglin = piglins.get(0);
        float scale = 0.5f / piglin.method_17682();
        class_2350 direction = entity.method_11010().method_11654(BarterBlock.FACING);
        matrixStack.method_22903();
        switch(direction) {
            case field_11039:
                matrixStack.method_22904(0.75d, 0.25d, 0.75d);
                matrixStack.method_22907(class_1160.field_20704.method_23214(135));
                break;
            case field_11043:
                matrixStack.method_22904(0.25d, 0.25d, 0.75d);
                matrixStack.method_22907(class_1160.field_20704.method_23214(-135));
                break;
            case field_11034:
                matrixStack.method_22904(0.25d, 0.25d, 0.25d);
                matrixStack.method_22907(class_1160.field_20704.method_23214(-45));
                break;
            default:
                matrixStack.method_22904(0.75d, 0.25d, 0.25d);
                matrixStack.method_22907(class_1160.field_20704.method_23214(45));
                break;
        }
        matrixStack.method_22903();
        matrixStack.method_22905(scale, scale, scale);
        entityRenderer.method_3948(false);
        entityRenderer.method_3954(piglin, 0f,0f,0f,0,0f, matrixStack, buffer, light);
        entityRenderer.method_3948(true);
        matrixStack.method_22909();
        matrixStack.method_22909();


        // The second piglin takes the corner next to the first along the same edge, e.g. for
        // field_11043 it moves from x 0.25, z 0.75 to x 0.75, z 0.75.
        piglin = piglins.get(1);
        matrixStack.method_22903();
        switch(direction) {
            case field_11039:
                matrixStack.method_22904(0.75d, 0.25d, 0.25d);
                matrixStack.method_22907(class_1160.field_20704.method_23214(45));
                break;
            case field_11043:
                matrixStack.method_22904(0.75d, 0.25d, 0.75d);
                matrixStack.method_22907(class_1160.field_20704.method_23214(135));
                break;
            case field_11034:
                matrixStack.method_22904(0.25d, 0.25d, 0.75d);
                matrixStack.method_22907(class_1160.field_20704.method_23214(-135));
                break;
            default:
                matrixStack.method_22904(0.25d, 0.25d, 0.25d);
                matrixStack.method_22907(class_1160.field_20704.method_23214(-45));
                break;
        }
        matrixStack.method_22903();
        matrixStack.method_22905(scale, scale, scale);
        entityRenderer.method_3948(false);
        entityRenderer.method_3954(piglin, 0.0,0.0,0.0,0,0f, matrixStack, buffer, light);
        entityRenderer.method_3948(true);
        matrixStack.method_22909();
        matrixStack.method_22909();

        // The third piglin sits at the midpoint of the edge opposite the two corners; for
        // field_11043 that is x 0.5, z 0.25 with no rotation.
        piglin = piglins.get(2);
        matrixStack.method_22903();
        switch(direction) {
            case field_11039:
                matrixStack.method_22904(0.25d, 0.25d, 0.5d);
                matrixStack.method_22907(class_1160.field_20704.method_23214(-90));
                break;
            case field_11043:
                matrixStack.method_22904(0.5d, 0.25d, 0.25d);
                break;
            case field_11034:
                matrixStack.method_22904(0.75d, 0.25d, 0.5d);
                matrixStack.method_22907(class_1160.field_20704.method_23214(90));
                break;
            default:
                matrixStack.method_22904(0.5d, 0.25d, 0.75d);
                matrixStack.method_22907(class_1160.field_20704.method_23214(180));
                break;
        }
        matrixStack.method_22903();
        matrixStack.method_22905(scale, scale, scale);
        entityRenderer.method_3948(false);
        entityRenderer.method_3954(piglin, 0.0,0.0,0.0,0,0f, matrixStack, buffer, light);
        entityRenderer.method_3948(true);
        matrixStack.method_22909();
        matrixStack.method_22909();
    }


    /**
     * Fills all four corners, 0.25 up, and each corner keeps a fixed angle: 135 at x 0.75, z 0.75;
     * 45 at x 0.75, z 0.25; -45 at x 0.25, z 0.25; and -135 at x 0.25, z 0.75. FACING only rotates
     * which piglin gets which corner. The first two slots match renderTriple's first two for the
     * same facing.
     */
    private void renderQuad(List<class_4836> piglins, class_4587 matrixStack, class_4597 buffer, int light, BarterBlockEntity entity) {
        class_4836 piglin = piglins.get(0);
        float scale = 0.5f / piglin.method_17682();
        class_2350 direction = entity.method_11010().method_11654(BarterBlock.FACING);
        matrixStack.method_22903();
        switch(direction) {
            case field_11039:
                matrixStack.method_22904(0.75d, 0.25d, 0.75d);
                matrixStack.method_22907(class_1160.field_20704.method_23214(135));
                break;
            case field_11043:
                matrixStack.method_22904(0.25d, 0.25d, 0.75d);
                matrixStack.method_22907(class_1160.field_20704.method_23214(-135));
                break;
            case field_11034:
                matrixStack.method_22904(0.25d, 0.25d, 0.25d);
                matrixStack.method_22907(class_1160.field_20704.method_23214(-45));
                break;
            default:
                matrixStack.method_22904(0.75d, 0.25d, 0.25d);
                matrixStack.method_22907(class_1160.field_20704.method_23214(45));
                break;
        }
        matrixStack.method_22903();
        matrixStack.method_22905(scale, scale, scale);
        entityRenderer.method_3948(false);
        entityRenderer.method_3954(piglin, 0f,0f,0f,0,0f, matrixStack, buffer, light);
        entityRenderer.method_3948(true);
        matrixStack.method_22909();
        matrixStack.method_22909();

        // The second corner shares an edge with the first, as in renderTriple.
        piglin = piglins.get(1);
        matrixStack.method_22903();
        switch(direction) {
            case field_11039:
                matrixStack.method_22904(0.75d, 0.25d, 0.25d);
                matrixStack.method_22907(class_1160.field_20704.method_23214(45));
                break;
            case field_11043:
                matrixStack.method_22904(0.75d, 0.25d, 0.75d);
                matrixStack.method_22907(class_1160.field_20704.method_23214(135));
                break;
            case field_11034:
                matrixStack.method_22904(0.25d, 0.25d, 0.75d);
                matrixStack.method_22907(class_1160.field_20704.method_23214(-135));
                break;
            default:
                matrixStack.method_22904(0.25d, 0.25d, 0.25d);
                matrixStack.method_22907(class_1160.field_20704.method_23214(-45));
                break;
        }
        matrixStack.method_22903();
        matrixStack.method_22905(scale, scale, scale);
        entityRenderer.method_3948(false);
        entityRenderer.method_3954(piglin, 0.0,0.0,0.0,0,0f, matrixStack, buffer, light);
        entityRenderer.method_3948(true);
        matrixStack.method_22909();
        matrixStack.method_22909();

        // The third corner is diagonal from the first, e.g. field_11034 puts piglin 0 at x 0.25, z
        // 0.25 and piglin 2 at x 0.75, z 0.75.
        piglin = piglins.get(2);
        matrixStack.method_22903();
        switch(direction) {
            case field_11039:
                matrixStack.method_22904(0.25d, 0.25d, 0.25d);
                matrixStack.method_22907(class_1160.field_20704.method_23214(-45));
                break;
            case field_11043:
                matrixStack.method_22904(0.75d, 0.25d, 0.25d);
                matrixStack.method_22907(class_1160.field_20704.method_23214(45));
                break;
            case field_11034:
                matrixStack.method_22904(0.75d, 0.25d, 0.75d);
                matrixStack.method_22907(class_1160.field_20704.method_23214(135));
                break;
            default:
                matrixStack.method_22904(0.25d, 0.25d, 0.75d);
                matrixStack.method_22907(class_1160.field_20704.method_23214(-135));
                break;
        }
        matrixStack.method_22903();
        matrixStack.method_22905(scale, scale, scale);
        entityRenderer.method_3948(false);
        entityRenderer.method_3954(piglin, 0.0,0.0,0.0,0,0f, matrixStack, buffer, light);
        entityRenderer.method_3948(true);
        matrixStack.method_22909();
        matrixStack.method_22909();

        // The last piglin takes the one corner still free, which is diagonal from the second
        // piglin's corner.
        piglin = piglins.get(3);
        matrixStack.method_22903();
        switch(direction) {
            case field_11039:
                matrixStack.method_22904(0.25d, 0.25d, 0.75d);
                matrixStack.method_22907(class_1160.field_20704.method_23214(-135));
                break;
            case field_11043:
                matrixStack.method_22904(0.25d, 0.25d, 0.25d);
                matrixStack.method_22907(class_1160.field_20704.method_23214(-45));
                break;
            case field_11034:
                matrixStack.method_22904(0.75d, 0.25d, 0.25d);
                matrixStack.method_22907(class_1160.field_20704.method_23214(45));
                break;
            default:
                matrixStack.method_22904(0.75d, 0.25d, 0.75d);
                matrixStack.method_22907(class_1160.field_20704.method_23214(135));
                break;
        }
        matrixStack.method_22903();
        matrixStack.method_22905(scale, scale, scale);
        entityRenderer.method_3948(false);
        entityRenderer.method_3954(piglin, 0.0,0.0,0.0,0,0f, matrixStack, buffer, light);
        entityRenderer.method_3948(true);
        matrixStack.method_22909();
        matrixStack.method_22909();
    }

    /**
     * Gives the angle in degrees for the centred single piglin: 90, 180 or -90 for the three named
     * facings, and 0 for any other value. In this file only renderSingle calls it; the other
     * layouts set a fixed angle for each slot.
     */
    public float getRotation(BarterBlockEntity entity) {
        class_2350 direction = entity.method_11010().method_11654(BarterBlock.FACING);
        switch(direction) {
            case field_11039:
                return 90;
            case field_11043:
                return 180;
            case field_11034:
                return -90;
            default:
                return 0;
        }
    }

}
