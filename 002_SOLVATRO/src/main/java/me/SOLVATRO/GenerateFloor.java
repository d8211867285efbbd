/*
 * Builds an enclosed arena around the spawn point read from the plugin config. GenFloor stacks
 * layers over a 21x21 square from six blocks below spawn height to five above, hollows out the
 * inner 19x19 from spawn height up, then calls GenBlocks to scatter stained glass at spawn height
 * inside that hollow. GenFloorLava turns the two layers under the hollow into air and the three
 * beneath into lava. Each method rereads the world name and coordinates on every call, so config
 * edits apply to the next build.
 */
package me.SOLVATRO;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.World;

public class GenerateFloor {

	
	
	public static void GenBlocks(){
		String world = Main.instance.getConfig().getString("Spawn-World");
		World spawnWorld = Main.instance.getServer().getWorld(world);
		int X = Main.instance.getConfig().getInt("Spawn-X");
		int Y = Main.instance.getConfig().getInt("Spawn-Y");
		int Z = Main.instance.getConfig().getInt("Spawn-Z");
		
		Random rand = new Random();
		int i = 1;
		int maxNumber = Main.instance.getConfig().getInt("Amount-Of-Blocks-Generated");
		// nextInt needs a positive bound and returns 0 to maxNumber-1, and bumping 0 to 1 makes
		// the loop run at least once. With a setting of 20 the loop places 1 to 19 blocks, fewer
		// distinct ones when two picks hit the same spot.
		int randInt = rand.nextInt(maxNumber);
		        if(randInt == 0) randInt++;
		        for(i=1; i<=randInt; i++)
		        {
		                // Values 0..18 give offsets -9..+9 from spawn, the whole 19x19 area that
		                // GenFloor clears.
		                int randX = rand.nextInt(19);
		                int randZ = rand.nextInt(19);
		                spawnWorld.getBlockAt(X - 9 + randX, Y, Z - 9 + randZ).setType(Material.STAINED_GLASS);
		                // Re-clearing spawn and its four side neighbours undoes any glass that
		                // landed there. This keeps a plus-shaped gap where Logic teleports joining
		                // players.
		                spawnWorld.getBlockAt(X, Y, Z).setType(Material.AIR);
		                spawnWorld.getBlockAt(X + 1, Y, Z).setType(Material.AIR);                        
		                spawnWorld.getBlockAt(X - 1, Y, Z).setType(Material.AIR);                        
		                spawnWorld.getBlockAt(X, Y, Z + 1).setType(Material.AIR);                        
		                spawnWorld.getBlockAt(X, Y, Z - 1).setType(Material.AIR);                        
		        }
	}
	
	public static void GenFloor(){
		String world = Main.instance.getConfig().getString("Spawn-World");
		World spawnWorld = Main.instance.getServer().getWorld(world);
		int X1 = Main.instance.getConfig().getInt("Spawn-X");
		int Y1 = Main.instance.getConfig().getInt("Spawn-Y");
		int Z1 = Main.instance.getConfig().getInt("Spawn-Z");
		
		// The inner loop reuses x and leaves it at X1+11, so the outer x++ makes it X1+12 and the
		// outer body runs exactly once. The real span is x and z from -10 to +10 around spawn.
		for (int x = X1; x <= X1 + 10; x++){
	         	for (x = X1 - 10; x <= X1 + 10; x++){
	         		for (int z = Z1 - 10; z <= Z1 + 10; z++){
	         			//Bottom Layer Of Floor
	         			spawnWorld.getBlockAt(x , Y1 - 6, z).setType(Material.IRON_BLOCK);
	    		         //Magma Layers
	    		         spawnWorld.getBlockAt(x, Y1 - 5, z).setType(Material.MAGMA);
	    		         spawnWorld.getBlockAt(x, Y1 - 4, z).setType(Material.MAGMA);
	    		         spawnWorld.getBlockAt(x, Y1 - 3, z).setType(Material.MAGMA);
	    		         spawnWorld.getBlockAt(x, Y1 - 2, z).setType(Material.MAGMA);
	    		         //Second-Bottom Layer
	    		         spawnWorld.getBlockAt(x, Y1 - 1, z).setType(Material.IRON_BLOCK);
	    		         //Floor-Block
	    		         spawnWorld.getBlockAt(x, Y1, z).setType(Material.SMOOTH_BRICK);
	    		         //Walls
	    		         spawnWorld.getBlockAt(x, Y1 + 1, z).setType(Material.STONE);
	    		         spawnWorld.getBlockAt(x, Y1 + 2, z).setType(Material.STONE);
	    		         spawnWorld.getBlockAt(x, Y1 + 3, z).setType(Material.STONE);
	    		         spawnWorld.getBlockAt(x, Y1 + 4, z).setType(Material.STONE);
	    		         //Top Layer
	    		         spawnWorld.getBlockAt(x, Y1 + 5, z).setType(Material.SMOOTH_BRICK);
	         		}
	         	}
	         	
		}
		
		//Erase Arena
		for (int x = X1; x <= X1 + 9; x++){
        	// Clears spawn height up to the roof over the inner 19x19. This leaves a one-block
        	// wall ring at offset 10 and the Y1-1 iron layer as the ground. As above, the outer
        	// loop runs only once.
        	for (x = X1 - 9; x <= X1 + 9; x++){
        		for (int z = Z1 - 9; z <= Z1 + 9; z++){
    		         //Floor-Block
    		         spawnWorld.getBlockAt(x, Y1, z).setType(Material.AIR);
    		         //Walls
    		         spawnWorld.getBlockAt(x, Y1 + 1, z).setType(Material.AIR);
    		         spawnWorld.getBlockAt(x, Y1 + 2, z).setType(Material.AIR);
    		         spawnWorld.getBlockAt(x, Y1 + 3, z).setType(Material.AIR);
    		         spawnWorld.getBlockAt(x, Y1 + 4, z).setType(Material.AIR);
    		         //Top Layer
    		         spawnWorld.getBlockAt(x, Y1 + 5, z).setType(Material.AIR);
        		}
        	}		
		}	
		// Must follow the clearing, which sets the glass level back to air.
		GenBlocks();
	}
	
	public static void GenFloorLava(){
		String world = Main.instance.getConfig().getString("Spawn-World");
		World spawnWorld = Main.instance.getServer().getWorld(world);
		int X1 = Main.instance.getConfig().getInt("Spawn-X");
		int Y1 = Main.instance.getConfig().getInt("Spawn-Y");
		int Z1 = Main.instance.getConfig().getInt("Spawn-Z");
		
		// Works only on the inner 19x19, so the Y1-6 iron base and the ring at offset 10 still
		// hold the lava in. With Y1-1 and Y1-2 gone, anything resting on the old ground loses its
		// support, while glass at spawn height stays.
		for (int x = X1; x <= X1 + 9; x++){
        	for (x = X1 - 9; x <= X1 + 9; x++){
        		for (int z = Z1 - 9; z <= Z1 + 9; z++){
    		         spawnWorld.getBlockAt(x, Y1 - 1, z).setType(Material.AIR);
    		         spawnWorld.getBlockAt(x, Y1 - 2, z).setType(Material.AIR);
    		         spawnWorld.getBlockAt(x, Y1 - 3, z).setType(Material.LAVA);
    		         spawnWorld.getBlockAt(x, Y1 - 4, z).setType(Material.LAVA);
    		         spawnWorld.getBlockAt(x, Y1 - 5, z).setType(Material.LAVA);
        		}
        	}
		}
		
	}
}
